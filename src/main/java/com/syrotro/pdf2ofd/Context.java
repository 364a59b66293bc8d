/*
 * Process-wide static state shared by the conversion steps: the OFD document being built, the PDF
 * and link roots, links keyed by path, and image metadata. All of it is static and mutable, so
 * every run in one JVM shares it; Pdf2Ofd clears images and links when a batch starts.
 */
package com.syrotro.pdf2ofd;

import com.syrotro.ofd.OfdDocument;
import com.syrotro.ofd.OfdPage;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Context {

	public static OfdDocument ofddoc;

	public static String linkRoot;

	public static int linkRootLength;

	public static File pdfRoot;
	
	public static void setLinkRoot(String lroot) {
		linkRoot = lroot;
		// Caches the length here, so a null root throws NullPointerException.
		linkRootLength = linkRoot.length();
	}
	
	// 存图片信息(宽,高,格式,ofdid)
	public static final class ImageInfo{
		public int width;
		public int height;
		public String format;
		public long id;
	}
		
	// 存放所有的链接信息
	public static Map<String, LinkInfo> links = new HashMap<String, Context.LinkInfo>();	

	public static final class LinkInfo {
		public LinkInfo(OfdPage page, String path) {
			this.targetPage = page;
			this.path = path;
		}

		public OfdPage targetPage;

		String path;
	}

	public static LinkInfo getLinkInfo(String name) {
		return links.get(name);
	}

	public static void addLinkInfo(LinkInfo li) {
		// Entries are keyed by path, so a second LinkInfo with the same path replaces the first.
		links.put(li.path, li);
	}
	
	public static Set<String> imageSizes = new HashSet<String>();
	
	public static Map<String, ImageInfo> images = new HashMap<String, ImageInfo>();
}
