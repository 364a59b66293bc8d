/*
 * Drives conversion with PDFBox: each PDF page gets a new OFD page that OfdRenderer fills, and the
 * OFD is then saved. beginBatch also stores the OFD document in Context and clears links. After
 * the main pages it renders each recorded link's separate PDF into that link's target page. Both
 * methods need init to set the color-management property first: convert calls init itself, while
 * beginBatch exits the process without it.
 */
package com.syrotro.pdf2ofd;

import com.syrotro.ofd.Ofd;
import com.syrotro.ofd.OfdDocument;
import com.syrotro.ofd.OfdPage;
import com.syrotro.util.Util;

import java.io.File;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.OfdRenderer;

/**
 * 封装 pdf 至 ofd 转换逻辑
 */

public class Pdf2Ofd {
	public static final float PT_MM = 0.3514598f;

	private static boolean inited;

	/**
	 * The flag makes this idempotent, so the system property is set only once.
	 */
	public static void init() {
		if (inited)
			return;
		inited = true;
		System.setProperty("sun.java2d.cmm", "sun.java2d.cmm.kcms.KcmsServiceProvider");
	}
	
	private static void message() {
		System.out.println("ERROR: please call Pdf2Ofd.init() first.");
	}
	
	private static void exit() {
		System.exit(1);
	}
	
	/**
	 * pdf 转 ofd
	 */
	public void convert(File pdfFile, File targetFile) throws Exception {
		if (!inited) {
			init();
		}
		// Only images are cleared here; links are left as they are.
		Context.images.clear();
		
		PDDocument doc = null;
		try {
			doc = PDDocument.load(pdfFile);
			Ofd ofd = new Ofd();
			OfdDocument ofddoc = ofd.addDocument();
			int length = doc.getNumberOfPages();
			OfdRenderer render = new OfdRenderer(doc);
			for (int i = 0; i < length; i++) {
				OfdPage opage = ofddoc.addPage();
				render.beginPage(i, opage);
			}
			ofd.save(targetFile, true);
		} finally {
			// doc is null if loading failed, and Util.close swallows the resulting exception.
			Util.close(doc);
		}
	}

	/**
	 * 将PDF转换至ofd第一步.
	 */
	public void beginBatch(File pdfFile, File targetFile) throws Exception {
		if (!inited) {
			message();
			exit();
		}
		Context.images.clear();
		Context.links.clear();
		 
		PDDocument doc = null;
		try {
			doc = PDDocument.load(pdfFile);
			Ofd ofd = new Ofd();
			OfdDocument ofddoc = ofd.addDocument();
			Context.ofddoc = ofddoc; //保存文档,解析链接时需要新建页面
			int length = doc.getNumberOfPages();
			OfdRenderer render = new OfdRenderer(doc);
			for (int i = 0; i < length; i++) {
				OfdPage opage = ofddoc.addPage();
				render.beginPage(i, opage);
			}
			processLinks();
			ofd.save(targetFile, true);
		} finally {
			Util.close(doc);
		}
	}

	/**
	 * pdf文件中还包含了链接(LINK).需要在此处理.
	 */
	private void processLinks() throws Exception {
		// Iterating over a snapshot array keeps any links added to Context.links during rendering
		// out of this pass and away from the live map.
		Context.LinkInfo[] links = Context.links.values().toArray(new Context.LinkInfo[0]);
		for (int i = 0, length = links.length; i < length; i++) {
			Context.LinkInfo link = links[i];
			System.out.println("generate ofdpage:" + link.path);
			parsePage(link);
		}

	}

	private void parsePage(Context.LinkInfo link) throws Exception {
		PDDocument doc = null;
		try {
			// The path resolves against Context.pdfRoot; with a null root the path is used on its
			// own.
			doc = PDDocument.load(new File(Context.pdfRoot, link.path));
			int length = doc.getNumberOfPages();
			OfdRenderer render = new OfdRenderer(doc);
			for (int i = 0; i < length; i++) {
				OfdPage opage = link.targetPage;
				render.beginPage(i, opage);
			}
		} finally {
			Util.close(doc);
		}
	}

}
