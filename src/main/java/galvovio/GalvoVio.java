/*
 * Converts one fixed source file into a PDF in the configured output directory, named after the
 * source with ".pdf" appended, using colour mode "3".
 */
package galvovio;

import java.io.File;

public class GalvoVio{
	private static File outputDir = new File(OutputConfig.outputDir);
	public static void main(String[] args) throws Exception{
		String originFilePath = "C:\\Users\\sampleuser\\Desktop\\123123\\转换有问题.ofd";
		File src = new File(originFilePath);
		File dst = new File(outputDir, src.getName() + ".pdf");
		PdfWriter writer = new PdfWriter();
		String colorMode = "3";
		writer.convert(src, dst, colorMode);
	}
}
