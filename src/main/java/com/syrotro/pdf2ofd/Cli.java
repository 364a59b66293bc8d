/*
 * Runs one PDF-to-OFD conversion from two command-line paths, input first and output second.
 */
package com.syrotro.pdf2ofd;

import java.io.File;

public class Cli {

	private static void usage() {
		System.out.println("java -jar cli.jar <pdffile> <ofdfile>");
	}

	public static void main(String[] args) {
		if (args == null || args.length != 2) {
			usage();
			return;
		}

		String pdfFile = args[0];
		String ofdFile = args[1];
		Pdf2Ofd.init();

		// 开始转化
		Pdf2Ofd po = new Pdf2Ofd();
		try {
			po.convert(new File(pdfFile), new File(ofdFile));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
