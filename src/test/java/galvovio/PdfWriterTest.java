/*
 * Tests the OFD-to-PDF direction: PdfWriter.convert reads an OFD package and writes a PDF, which
 * PDFBox loads and checks by page size, extracted text, outlines and pixels of rendered pages.
 * sampleOfd builds a two-page package from XML made by the small builders page, text and
 * glyphText, plus PNG bytes, a font file and two DER-encoded seals from signedValue. The helpers
 * rgb, any and blackBox turn millimetre positions into pixels at 72 dpi, or at 4 times that, to
 * probe the renderings. Once per class the home folder is moved to a temporary folder holding font
 * files that do not parse. Tests that need the DejaVu Sans file are skipped where it is missing.
 */
package galvovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrotro.pdf2ofd.Context;
import com.syrotro.pdf2ofd.Pdf2Ofd;
import com.syrotro.pdf2ofd.TestFiles;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.IntPredicate;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PdfWriterTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	// The font cache and the staging folders of Ofd go to the home folder.
	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();
	/**
	 * The home folder before the class ran, restored in restoreHome.
	 */
	private static String userHome;

	@BeforeClass
	public static void setHome() throws Exception {
		userHome = System.getProperty("user.home");
		// Set once for the whole class, so the font cache written under it lasts across tests
		// until the class ends.
		System.setProperty("user.home", home.getRoot().getPath());
		// Font files that do not parse, which the font scan passes over.
		new File(home.getRoot(), ".fonts").mkdirs();
		// Two bytes cannot be a font, so both files exercise the scan's handling of unreadable
		// fonts.
		Files.write(new File(home.getRoot(), ".fonts/bad.otf").toPath(), new byte[2]);
		Files.write(new File(home.getRoot(), ".fonts/bad.ttc").toPath(), new byte[2]);
	}

	@AfterClass
	public static void restoreHome() {
		System.setProperty("user.home", userHome);
	}

	/**
	 * Tests that read this file call Assume first, so they are skipped, not failed, where it is
	 * absent.
	 */
	private static final File DEJAVU = new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
	private static final String NS = " xmlns:ofd=\"http://www.ofdspec.org/2016\"";

	private static byte[] png(BufferedImage img) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private static DERSequence seq(ASN1Encodable... items) {
		return new DERSequence(items);
	}

	/**
	 * The layer argument must begin with the rest of the Layer start tag: either ">" alone or
	 * attributes ending in ">".
	 */
	private static String page(String head, String layer) {
		return "<ofd:Page" + NS + ">" + head + "<ofd:Content><ofd:Layer ID=\"20\"" + layer + "</ofd:Layer></ofd:Content></ofd:Page>";
	}

	private static String text(String attrs, String color, String value) {
		return text(attrs, color, value, "");
	}

	/**
	 * Text is size 6 with its baseline at Y 6; attrs supply Boundary, Font and the like, and
	 * codeAttrs go inside TextCode.
	 */
	private static String text(String attrs, String color, String value, String codeAttrs) {
		return "<ofd:TextObject ID=\"30\" Size=\"6\" " + attrs + ">" + color + "<ofd:TextCode X=\"0\" Y=\"6\"" + codeAttrs + ">" + value + "</ofd:TextCode></ofd:TextObject>";
	}

	private static String glyphText(String attrs, String color) {
		return glyphText(attrs, color, "36", "");
	}

	/**
	 * Uses font 4 at size 10; one CGTransform maps the single character code at position 0 to the
	 * given glyph indices, so the glyphs are drawn from the font's outlines.
	 */
	private static String glyphText(String attrs, String color, String glyphs, String codeAttrs) {
		return "<ofd:TextObject ID=\"33\" Font=\"4\" Size=\"10\" " + attrs + ">" + color + "<ofd:CGTransform CodePosition=\"0\" CodeCount=\"1\" GlyphCount=\"1\">"
				+ "<ofd:Glyphs>" + glyphs + "</ofd:Glyphs></ofd:CGTransform><ofd:TextCode X=\"0\" Y=\"10\"" + codeAttrs + ">\u00a4</ofd:TextCode></ofd:TextObject>";
	}

	/** A seal that is itself an OFD package: red, bold blue and green text, a red square and magenta glyph outlines. */
	private static byte[] sealOfd(File folder) throws Exception {
		// Insertion order keeps OFD.xml as the first entry of the seal's zip.
		Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		files.put("OFD.xml", ("<ofd:OFD" + NS + "><ofd:DocBody><ofd:DocRoot>Doc_0/Document.xml</ofd:DocRoot></ofd:DocBody></ofd:OFD>").getBytes(StandardCharsets.UTF_8));
		// The 40 by 8 page matches the 40 by 8 stamp box of the second signature, so the seal page
		// maps onto it at scale 1.
		files.put("Doc_0/Document.xml", ("<ofd:Document" + NS + "><ofd:CommonData><ofd:PageArea><ofd:PhysicalBox>0 0 40 8</ofd:PhysicalBox></ofd:PageArea></ofd:CommonData>"
				+ "<ofd:Pages><ofd:Page ID=\"1\" BaseLoc=\"P0.xml\"/></ofd:Pages></ofd:Document>").getBytes(StandardCharsets.UTF_8));
		// At stamp origin 40, 11 the pieces land at x 40 to 46 (red H), 46 to 52 (bold blue H), 54
		// to 62 (red square), 64 to 70 (green H) and 70 to 80 (magenta glyphs), which are the
		// ranges the colour-mode test probes.
		files.put("Doc_0/P0.xml", page("", ">" + text("Boundary=\"0 0 6 8\" Font=\"3\"", "<ofd:FillColor Value=\"255 0 0\"/>", "H")
				+ text("Boundary=\"6 0 6 8\" Font=\"3\" Weight=\"700\"", "<ofd:FillColor Value=\"0 0 255\"/>", "H")
				+ text("Boundary=\"24 0 6 8\" Font=\"3\"", "<ofd:FillColor Value=\"0 255 0\"/>", "H")
				+ glyphText("Boundary=\"30 0 10 8\"", "<ofd:FillColor Value=\"255 0 255\"/>") + "<ofd:PathObject ID=\"2\" Boundary=\"14 0 8 8\" Fill=\"true\" Stroke=\"false\"><ofd:FillColor Value=\"255 0 0\"/>"
				+ "<ofd:AbbreviatedData>M 0 0 L 8 0 L 8 8 L 0 8 C</ofd:AbbreviatedData></ofd:PathObject>").getBytes(StandardCharsets.UTF_8));
		File seal = new File(folder, "seal.ofd");
		TestFiles.zip(seal, files);
		return Files.readAllBytes(seal.toPath());
	}

	private static byte[] signedValue(String type, byte[] data) throws Exception {
		// The seal picture: its format name, the image or package bytes, then two integers.
		DERSequence picture = seq(new DERIA5String(type), new DEROctetString(data), new ASN1Integer(20), new ASN1Integer(15));
		DERSequence sealInfo = seq(seq(new DERIA5String("ES"), new ASN1Integer(4)), new DERIA5String("id"), picture);
		// The outer sequence wraps the seal info and a four-byte bit string; its DER encoding
		// becomes a SignedValue.dat file.
		return seq(seq(new ASN1Integer(4), seq(sealInfo)), new DERBitString(new byte[4])).getEncoded();
	}

	/**
	 * Page 10 (80 by 40 mm, absolute location): a background template, a red rectangle, a picture,
	 * blue text from the layer's DrawParam, text drawn from glyph outlines, an annotation, a seal
	 * of a white picture with a magenta centre over the rectangle, then a seal that is an OFD package
	 * at 40 11. Page 11 takes its size from CommonData and has green text followed by glyph
	 * outlines with no CTM, the identity and a double size, a picture with no CTM, glyph 50 (O)
	 * beside the letter O, three glyphs spaced by repeated DeltaX, red outlined text, and HHHH
	 * scaled to 0.75 in width, its DeltaX too, before HHHH. Elements are in another OFD namespace.
	 */
	private File sampleOfd() throws Exception {
		// Raw files go straight into files, while XML is kept as strings and converted to UTF-8
		// bytes at the end.
		Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		Map<String, String> xml = new LinkedHashMap<String, String>();
		xml.put("OFD.xml", "<ofd:OFD" + NS + " Version=\"1.0\" DocType=\"OFD\"><ofd:DocBody><ofd:DocInfo><ofd:DocID>x</ofd:DocID></ofd:DocInfo>"
				+ "<ofd:DocRoot>Doc_0/Document.xml</ofd:DocRoot><ofd:Signatures>Doc_0/Signs/Signatures.xml</ofd:Signatures></ofd:DocBody></ofd:OFD>");
		xml.put("Doc_0/Document.xml", "<ofd:Document" + NS + "><ofd:CommonData><ofd:MaxUnitID>50</ofd:MaxUnitID><ofd:PageArea><ofd:PhysicalBox>0 0 100 80</ofd:PhysicalBox></ofd:PageArea>"
				+ "<ofd:PublicRes>PublicRes.xml</ofd:PublicRes><ofd:DocumentRes>DocumentRes.xml</ofd:DocumentRes><ofd:TemplatePage ID=\"2\" BaseLoc=\"Tpl.xml\"/></ofd:CommonData>"
				+ "<ofd:Pages><ofd:Page ID=\"10\" BaseLoc=\"/Doc_0/Pages/P0.xml\"/><ofd:Page ID=\"11\" BaseLoc=\"Pages/P1.xml\"/></ofd:Pages>"
				+ "<ofd:Outlines><ofd:OutlineElem Title=\"One\"><ofd:Actions><ofd:Action Event=\"CLICK\"><ofd:Goto><ofd:Dest Type=\"XYZ\" PageID=\"10\"/></ofd:Goto></ofd:Action></ofd:Actions></ofd:OutlineElem>"
				+ "<ofd:OutlineElem Title=\"Two\"><ofd:Actions><ofd:Action Event=\"CLICK\"><ofd:Goto><ofd:Dest Type=\"XYZ\" PageID=\"11\"/></ofd:Goto></ofd:Action></ofd:Actions></ofd:OutlineElem></ofd:Outlines>"
				+ "<ofd:Annotations>Annots/Annotations.xml</ofd:Annotations></ofd:Document>");
		// Font 3 names a font that no system has, while font 4 is embedded from font.ttf under the
		// Res folder.
		xml.put("Doc_0/PublicRes.xml", "<ofd:Res" + NS + " BaseLoc=\"Res\"><ofd:Fonts><ofd:Font ID=\"3\" FontName=\"NoSuchFont\"/>"
				+ "<ofd:Font ID=\"4\" FontName=\"Embedded\"><ofd:FontFile>font.ttf</ofd:FontFile></ofd:Font></ofd:Fonts></ofd:Res>");
		// DrawParam 5 gives a blue fill used by page 10's layer; MultiMedia 6 is img.png.
		xml.put("Doc_0/DocumentRes.xml", "<ofd:Res" + NS + " BaseLoc=\"Res\"><ofd:DrawParams><ofd:DrawParam ID=\"5\"><ofd:FillColor Value=\"0 0 255\"/></ofd:DrawParam></ofd:DrawParams>"
				+ "<ofd:MultiMedias><ofd:MultiMedia ID=\"6\" Type=\"Image\" Format=\"png\"><ofd:MediaFile>img.png</ofd:MediaFile></ofd:MultiMedia></ofd:MultiMedias></ofd:Res>");
		xml.put("Doc_0/Tpl.xml", page("", ">" + text("Boundary=\"5 30 40 8\" Font=\"3\"", "", "Background text")));
		// Page 10's own Area of 80 by 40 replaces the 100 by 80 from CommonData, which is why its
		// width is checked as 80 mm.
		xml.put("Doc_0/Pages/P0.xml", page("<ofd:Template TemplateID=\"2\" ZOrder=\"Background\"/><ofd:Area><ofd:PhysicalBox>0 0 80 40</ofd:PhysicalBox></ofd:Area>",
				" DrawParam=\"5\">" + text("Boundary=\"5 2 40 8\" Font=\"3\"", "", "Page one")
				+ "<ofd:PathObject ID=\"31\" Boundary=\"50 20 20 15\" Fill=\"true\" Stroke=\"false\"><ofd:FillColor Value=\"255 0 0\"/><ofd:AbbreviatedData>M 0 0 L 20 0 L 20 15 L 0 15 C</ofd:AbbreviatedData></ofd:PathObject>"
				+ "<ofd:ImageObject ID=\"32\" Boundary=\"5 20 10 10\" ResourceID=\"6\" CTM=\"10 0 0 10 0 0\"/>"
				+ glyphText("Boundary=\"20 20 20 12\"", "")));
		// Page 11 has no Area, so it takes 100 by 80 from CommonData and its height is checked as
		// 80 mm.
		xml.put("Doc_0/Pages/P1.xml", page("", ">" + text("Boundary=\"5 5 40 8\" Font=\"3\"", "<ofd:FillColor Value=\"0 160 0\"/>", "Page two")
				+ glyphText("Boundary=\"5 15 20 12\"", "") + glyphText("Boundary=\"30 15 20 12\" CTM=\"1 0 0 1 0 0\"", "")
				+ glyphText("Boundary=\"55 15 40 30\" CTM=\"2 0 0 2 0 0\"", "") + "<ofd:ImageObject ID=\"34\" Boundary=\"60 2 10 8\" ResourceID=\"6\"/>"
				+ glyphText("Boundary=\"5 50 20 14\"", "", "50", "") + "<ofd:TextObject ID=\"35\" Font=\"4\" Size=\"10\" Boundary=\"30.4 50 20 14\"><ofd:TextCode X=\"0\" Y=\"10\">O</ofd:TextCode></ofd:TextObject>"
				+ glyphText("Boundary=\"55 50 40 14\"", "", "36 36 36", " DeltaX=\"g 2 12\"")
				+ text("Boundary=\"5 64 40 8\" Font=\"3\" Fill=\"false\" Stroke=\"true\"", "<ofd:StrokeColor Value=\"255 0 0\"/>", "Outline")
				+ text("Boundary=\"50 72 40 8\" Font=\"4\" HScale=\"0.75\"", "", "HHHH", " DeltaX=\"g 3 3.388\"")
				+ text("Boundary=\"5 72 40 8\" Font=\"4\"", "", "HHHH")));
		// Annotations are given only for page 10.
		xml.put("Doc_0/Annots/Annotations.xml", "<ofd:Annotations" + NS + "><ofd:Page PageID=\"10\"><ofd:FileLoc>A0.xml</ofd:FileLoc></ofd:Page></ofd:Annotations>");
		xml.put("Doc_0/Annots/A0.xml", "<ofd:PageAnnot" + NS + "><ofd:Annot ID=\"40\"><ofd:Appearance Boundary=\"45 2 30 8\">"
				+ text("Boundary=\"0 0 30 8\" Font=\"3\"", "", "Stamp") + "</ofd:Appearance></ofd:Annot></ofd:PageAnnot>");
		xml.put("Doc_0/Signs/Signatures.xml", "<ofd:Signatures" + NS + "><ofd:Signature ID=\"1\" BaseLoc=\"S/Signature.xml\"/><ofd:Signature ID=\"2\" BaseLoc=\"T/Signature.xml\"/></ofd:Signatures>");
		// The first stamp covers the red path exactly, at 50 20 20 15.
		xml.put("Doc_0/Signs/S/Signature.xml", "<ofd:Signature" + NS + "><ofd:SignedInfo><ofd:StampAnnot ID=\"1\" PageRef=\"10\" Boundary=\"50 20 20 15\"/>"
				+ "</ofd:SignedInfo><ofd:SignedValue>SignedValue.dat</ofd:SignedValue></ofd:Signature>");
		// The second signature is identical except that its stamp box is 40 11 40 8.
		xml.put("Doc_0/Signs/T/Signature.xml", xml.get("Doc_0/Signs/S/Signature.xml").replace("50 20 20 15", "40 11 40 8"));
		for (Map.Entry<String, String> e : xml.entrySet()) {
			files.put(e.getKey(), e.getValue().getBytes(StandardCharsets.UTF_8));
		}
		files.put("Doc_0/Res/img.png", png(TestFiles.image(10, 10, Color.GREEN)));
		files.put("Doc_0/Res/font.ttf", Files.readAllBytes(DEJAVU.toPath()));
		BufferedImage seal = TestFiles.image(40, 30, Color.WHITE);
		// The magenta square covers pixels 15 to 24 by 10 to 19 of a 40 by 30 picture; at 0.5 mm
		// per pixel in the 20 by 15 box at 50, 20, it lands at 57.5 to 62.5 by 25 to 30 mm, so 60,
		// 27.5 is its centre.
		for (int x = 15; x < 25; x++)
			for (int y = 10; y < 20; y++)
				seal.setRGB(x, y, Color.MAGENTA.getRGB());
		files.put("Doc_0/Signs/S/SignedValue.dat", signedValue("png", png(seal)));
		// The second seal's picture is itself the OFD package built by sealOfd.
		files.put("Doc_0/Signs/T/SignedValue.dat", signedValue("ofd", sealOfd(tmp.getRoot())));
		File ofd = new File(tmp.getRoot(), "sample.ofd");
		TestFiles.zip(ofd, files);
		return ofd;
	}

	/**
	 * Renders at the default scale are 72 dpi, so 25.4 mm is 72 pixels; alpha is masked off.
	 */
	private static int rgb(BufferedImage img, float xMm, float yMm) {
		return img.getRGB(Math.round(xMm * 72 / 25.4f), Math.round(yMm * 72 / 25.4f)) & 0xffffff;
	}

	/** Each channel within 8 of the expected colour's. */
	private static boolean close(int expected, int actual) {
		// Checks blue, green and red in turn; alpha is never compared.
		for (int shift = 0; shift < 24; shift += 8) {
			if (Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) >= 8) {
				return false;
			}
		}
		return true;
	}

	private static void assertColor(int expected, int actual) {
		assertTrue(Integer.toHexString(actual), close(expected, actual));
	}

	/** Whether a region given in mm of a page rendered at 4 times 72 dpi has a pixel that matches. */
	private static boolean any(BufferedImage img, float x0, float y0, float x1, float y1, IntPredicate match) {
		// At 4 times 72 dpi, one millimetre is about 11.34 pixels.
		float px = 4 * 72 / 25.4f;
		for (int x = Math.round(x0 * px); x < Math.round(x1 * px); x++) {
			for (int y = Math.round(y0 * px); y < Math.round(y1 * px); y++) {
				if (match.test(img.getRGB(x, y) & 0xffffff)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Box in pixels of the black pixels in a region given in mm, empty when it has none. */
	private static Rectangle blackBox(BufferedImage img, float x0, float y0, float x1, float y1) {
		Rectangle box = new Rectangle();
		for (int x = Math.round(x0 * 72 / 25.4f); x < Math.round(x1 * 72 / 25.4f); x++) {
			for (int y = Math.round(y0 * 72 / 25.4f); y < Math.round(y1 * 72 / 25.4f); y++) {
				int c = img.getRGB(x, y);
				// A pixel counts as black when all three channels are below 64; each one found is
				// merged into the box.
				if ((c >> 16 & 0xff) < 64 && (c >> 8 & 0xff) < 64 && (c & 0xff) < 64) {
					box = box.isEmpty() ? new Rectangle(x, y, 1, 1) : box.union(new Rectangle(x, y, 1, 1));
				}
			}
		}
		return box;
	}

	@Test
	public void convertDrawsPagesTemplatesAnnotationsOutlinesAndSeals() throws Exception {
		Assume.assumeTrue(DEJAVU.exists());
		File pdf = new File(tmp.getRoot(), "out.pdf");
		new PdfWriter().convert(sampleOfd(), pdf);
		try (PDDocument doc = PDDocument.load(pdf)) {
			assertEquals(2, doc.getNumberOfPages());
			// 80 mm is 80 × 72 / 25.4 ≈ 226.77 points.
			assertEquals(80 * 72 / 25.4f, doc.getPage(0).getMediaBox().getWidth(), 0.01);
			assertEquals(80 * 72 / 25.4f, doc.getPage(1).getMediaBox().getHeight(), 0.01);
			PDFTextStripper stripper = new PDFTextStripper();
			// Only page 1 is extracted, which carries the template, page and annotation text.
			stripper.setEndPage(1);
			String text = stripper.getText(doc);
			assertTrue(text, text.contains("Background text") && text.contains("Page one") && text.contains("Stamp"));

			PDOutlineItem first = doc.getDocumentCatalog().getDocumentOutline().getFirstChild();
			assertEquals("One", first.getTitle());
			// Outline "One" points at page ID 10, the first page, so its index is 0.
			assertEquals(0, doc.getPages().indexOf(first.findDestinationPage(doc)));
			assertEquals("Two", first.getNextSibling().getTitle());
			assertEquals(1, doc.getPages().indexOf(first.getNextSibling().findDestinationPage(doc)));

			BufferedImage img = new PDFRenderer(doc).renderImage(0);
			// The seal's white is removed over the path, so the red path still shows at 52, 22.
			assertColor(0xff0000, rgb(img, 52, 22));  // white of the seal removed over the path
			assertColor(0xff00ff, rgb(img, 60, 27.5f)); // the seal's centre
			assertColor(0x00ff00, rgb(img, 10, 25));  // picture
			boolean glyph = false, blue = false;
			for (int x = 0; x < img.getWidth(); x++) {
				for (int y = 0; y < img.getHeight(); y++) {
					int c = img.getRGB(x, y) & 0xffffff;
					// At 72 dpi, pixels 58 to 110 by 58 to 90 are about 20.5 to 38.8 by 20.5 to
					// 31.8 mm, inside the glyph boundary 20 20 20 12.
					glyph |= x > 58 && x < 110 && y > 58 && y < 90 && c != 0xffffff;
					// Pixels below y 30 and x 120, about 10.6 by 42.3 mm, enclose "Page one",
					// which has no FillColor of its own.
					blue |= y < 30 && x < 120 && (c & 0xff) > 200 && (c >> 16) < 120;
				}
			}
			assertTrue("glyph outline drawn", glyph);
			assertTrue("text takes the DrawParam colour", blue);
			assertColor(0xff0000, rgb(img, 58, 15)); // the OFD seal, with no picture of the seal before it

			// Glyph outlines after green text: black, the CTM applied once.
			BufferedImage two = new PDFRenderer(doc).renderImage(1);
			// The height of the glyph drawn with no CTM is the reference for the identity and
			// doubled CTMs below.
			int plain = blackBox(two, 5, 15, 25, 27).height;
			assertTrue("glyph without CTM", plain > 10);
			assertEquals(plain, blackBox(two, 30, 15, 50, 27).height, 1);
			// CTM 2 0 0 2 doubles the height; two pixels are allowed for rounding.
			assertEquals(2 * plain, blackBox(two, 55, 15, 95, 45).height, 2);
			// With no CTM, the picture fills its boundary 60 2 10 8, whose middle is 65, 6.
			assertColor(0x00ff00, rgb(two, 65, 6)); // picture with no CTM at its boundary
			// DeltaX "g 2 12" repeats 12 twice, so the third glyph starts 24 mm after 55, at 79.
			assertFalse("third glyph 24 mm on", blackBox(two, 79, 50, 89, 64).isEmpty());
			Rectangle wide = blackBox(two, 5, 72, 45, 79.5f), narrow = blackBox(two, 50, 72, 90, 79.5f);
			// The HScale text keeps its origin at 50 mm, about 142 pixels.
			assertEquals(Math.round(50 * 72 / 25.4f), narrow.x, 2);
			// HScale 0.75 must shrink the width of HHHH, spacing included, to three quarters of
			// the unscaled line.
			assertEquals(0.75 * wide.width, narrow.width, 2);

			BufferedImage two4 = new PDFRenderer(doc).renderImage(1, 4);
			// Outline-only text must show its stroke colour; the 4 times render makes thin strokes
			// visible.
			assertTrue("outlined text in its stroke colour", any(two4, 5, 64, 45, 72, x -> close(0xff0000, x)));
			// Glyph 50 of the font drawn from its outline covers the pixels of the letter O drawn as text.
			int differ = 0;
			for (int x = Math.round(5 * 4 * 72 / 25.4f); x < Math.round(25 * 4 * 72 / 25.4f); x++) {
				for (int y = Math.round(50 * 4 * 72 / 25.4f); y < Math.round(64 * 4 * 72 / 25.4f); y++) {
					// The letter O sits 25.4 mm to the right of glyph 50, which is 72 points or
					// 288 pixels at 4 times, so each pixel is compared with its partner 288 pixels
					// on.
					if ((two4.getRGB(x, y) & 0xff) < 128 != (two4.getRGB(x + 288, y) & 0xff) < 128) differ++;
				}
			}
			assertTrue("pixels that differ: " + differ, differ < 30);
		}
	}

	@Test
	public void colourModesGreyKeepOrLeaveOutTheSeal() throws Exception {
		Assume.assumeTrue(DEJAVU.exists());
		File ofd = sampleOfd();
		File grey = new File(tmp.getRoot(), "grey.pdf");
		// In mode "1" the seal centre becomes grey, so its red and blue are equal and it is no
		// longer red.
		new PdfWriter().convert(ofd, grey, "1");
		File removed = new File(tmp.getRoot(), "removed.pdf");
		// Mode "2" leaves the seal out, so the red path shows at the seal's centre.
		new PdfWriter().convert(ofd, removed, "2");
		try (PDDocument g = PDDocument.load(grey); PDDocument r = PDDocument.load(removed)) {
			int c = rgb(new PDFRenderer(g).renderImage(0), 60, 27.5f);
			assertTrue(Integer.toHexString(c), (c >> 16) == (c & 0xff) && c != 0xff0000);
			BufferedImage seal = new PDFRenderer(g).renderImage(0, 4);
			assertFalse("OFD seal, bold outline included, has no colour",
					any(seal, 40, 11, 80, 19, x -> (x >> 16) != (x & 0xff) || (x >> 8 & 0xff) != (x & 0xff)));
			assertTrue("OFD seal drawn", any(seal, 40, 11, 46, 19, x -> close(0, x)));
			assertColor(0xff0000, rgb(new PDFRenderer(r).renderImage(0), 60, 27.5f));
		}
		// These modes must keep every colour of the OFD seal.
		for (String mode : new String[] {"0", "3", "4"}) {
			File pdf = new File(tmp.getRoot(), mode + ".pdf");
			new PdfWriter().convert(ofd, pdf, mode);
			try (PDDocument doc = PDDocument.load(pdf)) {
				BufferedImage seal = new PDFRenderer(doc).renderImage(0, 4);
				assertTrue("red text, mode " + mode, any(seal, 40, 11, 46, 19, x -> close(0xff0000, x)));
				assertTrue("bold blue text, mode " + mode, any(seal, 46, 11, 52, 19, x -> close(0x0000ff, x)));
				assertTrue("green text, mode " + mode, any(seal, 64, 11, 70, 19, x -> close(0x00ff00, x)));
				assertTrue("magenta glyph outlines, mode " + mode, any(seal, 70, 11, 80, 22, x -> close(0xff00ff, x)));
			}
		}
	}

	@Test
	public void ofdFromPdfComesBackWithTheSameText() throws Exception {
		// Pdf2Ofd stores images in this shared collection, so earlier conversions in the JVM are
		// cleared first.
		Context.images.clear();
		File ofd = new File(tmp.getRoot(), "sample.ofd");
		new Pdf2Ofd().convert(TestFiles.samplePdf(tmp.getRoot()), ofd);
		File pdf = new File(tmp.getRoot(), "back.pdf");
		new PdfWriter().convert(ofd, pdf);
		try (PDDocument doc = PDDocument.load(pdf)) {
			// Glyphs are placed one by one, so the extracted text may gain spaces.
			String text = new PDFTextStripper().getText(doc).replace(" ", "");
			assertTrue(text, text.contains("HelloOFD") && text.contains("Boldred") && text.contains("Italic"));
		}
	}

	@Test
	public void galvoVioWritesIntoTheOutputFolder() throws Exception {
		Assume.assumeTrue(DEJAVU.exists());
		File input = new File("C:\\Users\\sampleuser\\Desktop\\123123\\转换有问题.ofd");
		Files.copy(sampleOfd().toPath(), input.toPath());
		// The output folder is static; the PDF is expected there under the input's file name with
		// ".pdf" appended.
		OutputConfig.outputDir = tmp.getRoot().getPath();
		try {
			GalvoVio.main(new String[0]);
		} finally {
			// Deletes the copied input even when main throws.
			input.delete();
		}
		assertTrue(new File(tmp.getRoot(), input.getName() + ".pdf").length() > 0);
	}

	@Test
	public void fontToolFindsInstalledFontsAndCachesThem() {
		Assume.assumeTrue(DEJAVU.exists());
		// The two unreadable font files under the home .fonts folder must not stop the scan from
		// finding the installed file.
		assertEquals(DEJAVU.getPath(), FontTool.findFontPath("DejaVu Sans"));
		// A lookup must leave a non-empty cache file at the root of the temporary home folder.
		assertTrue(new File(home.getRoot(), ".acmesoft.galvovio.fontcache").length() > 0);
	}
}
