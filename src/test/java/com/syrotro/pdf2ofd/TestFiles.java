/*
 * Builds inputs for the conversion tests. It can make a solid-colour image, draw one line of text
 * into a PDF content stream, write the two-page sample PDF, write a zip from a name-to-bytes map
 * and read one zip entry back as UTF-8 text. samplePdf uses the image and text helpers, and zip is
 * how the OFD packages in the tests are put together entry by entry.
 */
package com.syrotro.pdf2ofd;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.color.PDColor;
import org.apache.pdfbox.pdmodel.graphics.color.PDPattern;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.graphics.pattern.PDTilingPattern;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;

/**
 * Builds the PDFs and OFD packages that the tests convert.
 */
public class TestFiles {

	/**
	 * Picks ARGB only when the colour is not fully opaque, so an opaque colour gives an image with
	 * no alpha channel; every pixel gets the same value.
	 */
	public static BufferedImage image(int w, int h, Color color) {
		BufferedImage img = new BufferedImage(w, h, color.getAlpha() < 255 ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < w; x++)
			for (int y = 0; y < h; y++)
				img.setRGB(x, y, color.getRGB());
		return img;
	}

	/**
	 * Each call is a separate text object at absolute x and y in PDF points, always at 14 points.
	 */
	public static void text(PDPageContentStream cs, PDType1Font font, float x, float y, String text) throws Exception {
		cs.beginText();
		cs.setFont(font, 14);
		cs.newLineAtOffset(x, y);
		cs.showText(text);
		cs.endText();
	}

	/**
	 * Page 1: black, bold red and italic text, a blue rectangle, one picture drawn twice and once
	 * clipped, and a web link. Page 2: a rectangle filled by a tiling pattern that draws a picture,
	 * text with that pattern still as its fill colour, and a half-transparent JPEG picture.
	 */
	public static File samplePdf(File dir) throws Exception {
		File file = new File(dir, "sample.pdf");
		try (PDDocument doc = new PDDocument()) {
			PDPage page = new PDPage(PDRectangle.A4);
			doc.addPage(page);
			// One image object serves all three draws below, which is what lets the converter
			// share one resource for the two unclipped ones.
			PDImageXObject picture = LosslessFactory.createFromImage(doc, image(20, 10, Color.RED));
			try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
				text(cs, PDType1Font.HELVETICA, 50, 780, "Hello OFD");
				// The non-stroking colour also fills text, so it is set back to black before
				// "Italic".
				cs.setNonStrokingColor(Color.RED);
				text(cs, PDType1Font.HELVETICA_BOLD, 50, 750, "Bold red");
				cs.setNonStrokingColor(Color.BLACK);
				text(cs, PDType1Font.TIMES_ITALIC, 50, 720, "Italic");
				cs.setNonStrokingColor(Color.BLUE);
				cs.addRect(50, 600, 100, 50);
				cs.fill();
				cs.drawImage(picture, 200, 600, 40, 20);
				cs.drawImage(picture, 300, 600, 40, 20);
				// Save and restore scope the clip, so nothing drawn afterwards is cut to the 10 by
				// 6 rectangle lying inside the picture drawn at 400, 600.
				cs.saveGraphicsState();
				cs.addRect(402, 602, 10, 6);
				cs.clip();
				cs.drawImage(picture, 400, 600, 40, 20);
				cs.restoreGraphicsState();
			}
			PDAnnotationLink link = new PDAnnotationLink();
			// The rectangle from 775 to 795 covers the "Hello OFD" line whose baseline is at 780.
			link.setRectangle(new PDRectangle(50, 775, 80, 20));
			PDActionURI uri = new PDActionURI();
			uri.setURI("https://example.com/");
			link.setAction(uri);
			page.getAnnotations().add(link);

			PDPage page2 = new PDPage(PDRectangle.A4);
			doc.addPage(page2);
			PDTilingPattern pattern = new PDTilingPattern();
			pattern.setPaintType(PDTilingPattern.PAINT_COLORED);
			pattern.setTilingType(PDTilingPattern.TILING_CONSTANT_SPACING);
			// Box and steps are both 200 by 100, so tiles meet without gaps; a coloured paint type
			// means the pattern carries its own colours.
			pattern.setBBox(new PDRectangle(0, 0, 200, 100));
			pattern.setXStep(200);
			pattern.setYStep(100);
			PDResources patternRes = new PDResources();
			pattern.setResources(patternRes);
			PDImageXObject cell = LosslessFactory.createFromImage(doc, image(200, 100, Color.GREEN));
			try (PDPageContentStream cs = new PDPageContentStream(doc, pattern, pattern.getContentStream().createOutputStream())) {
				// The cell picture fills the whole tile.
				cs.drawImage(cell, 0, 0, 200, 100);
			}
			PDResources res = new PDResources();
			page2.setResources(res);
			// res.add returns the pattern's resource name on page 2; the pattern colour space has
			// no underlying space because the pattern is coloured.
			PDColor color = new PDColor(res.add(pattern), new PDPattern(null));
			try (PDPageContentStream cs = new PDPageContentStream(doc, page2)) {
				cs.setNonStrokingColor(color);
				cs.addRect(100, 500, 150, 80);
				cs.fill();
				// This text is still drawn with the pattern as its fill colour.
				text(cs, PDType1Font.HELVETICA, 100, 400, "Pattern");
				// The half-transparent colour gives an ARGB image, so the JPEG picture carries
				// alpha as well as colour.
				cs.drawImage(JPEGFactory.createFromImage(doc, image(10, 10, new Color(0, 0, 255, 128))), 300, 100, 20, 20);
			}
			doc.save(file);
		}
		return file;
	}

	public static void zip(File file, Map<String, byte[]> entries) throws Exception {
		// Entries are written in the map's iteration order; closing the stream finishes the last
		// entry and writes the zip directory.
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(file))) {
			for (Map.Entry<String, byte[]> e : entries.entrySet()) {
				zos.putNextEntry(new ZipEntry(e.getKey()));
				zos.write(e.getValue());
			}
		}
	}

	public static String read(File zip, String name) throws Exception {
		try (ZipFile zf = new ZipFile(zip)) {
			ZipEntry entry = zf.getEntry(name);
			// A missing entry gives null instead of an exception.
			if (entry == null) return null;
			try (InputStream is = zf.getInputStream(entry)) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				is.transferTo(out);
				return out.toString("UTF-8");
			}
		}
	}
}
