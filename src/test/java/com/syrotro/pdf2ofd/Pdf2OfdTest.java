/*
 * Drives the PDF-to-OFD conversion end to end and reads the OFD zip back through OfdUtil to check
 * what was written. Before each test, a per-test temporary folder becomes the home folder, the
 * default locale becomes German, and Context's shared image and link collections are cleared.
 * After each test, the home folder and locale are put back and Ofd's watermark is reset. The
 * static helpers lead from the zip to Doc_0/Document.xml, then from its page references to each
 * Page, then to the objects of a page's first layer, and finally to a text object found by its
 * text. The other tests cover the usage message, watermarking, adding an image resource, batch
 * conversion of linked PDFs, MD5 from two threads and font-name parsing.
 */
package com.syrotro.pdf2ofd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syrotro.ofd.Ofd;
import com.syrotro.ofd.OfdDocument;
import com.syrotro.ofd.OfdUtil;
import com.syrotro.util.Util;

import java.awt.Color;
import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;
import org.galrovex.CTAction;
import org.galrovex.CTBase;
import org.galrovex.CTImage;
import org.galrovex.CTMultiMedia;
import org.galrovex.CTPageRef;
import org.galrovex.CTPath;
import org.galrovex.CTText;
import org.galrovex.Document;
import org.galrovex.Page;
import org.galrovex.Res;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Pdf2OfdTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Values in force before each test, kept so that tearDown can restore them for whatever runs
	 * next in the JVM.
	 */
	private String home;
	private Locale locale;

	@Before
	public void setUp() {
		// Ofd stages its files under the home folder.
		home = System.getProperty("user.home");
		// Each test gets a fresh root, so staged files from one conversion never show up in
		// another and are deleted with the folder.
		System.setProperty("user.home", tmp.getRoot().getPath());
		// A decimal-comma locale must not change the numbers written.
		locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		// These collections live on the Context class itself, so entries from an earlier
		// conversion in the same JVM would otherwise be reused by this one.
		Context.images.clear();
		Context.links.clear();
	}

	@After
	public void tearDown() {
		System.setProperty("user.home", home);
		Locale.setDefault(locale);
		// The watermark is static, so the "DEMO" text set by one test would otherwise be drawn on
		// every page of every later conversion.
		Ofd.demoWatermark = null;
	}

	/**
	 * Every package checked here holds one document under Doc_0, so only that Document.xml is
	 * read.
	 */
	static Document document(ZipFile zip) throws Exception {
		return OfdUtil.unmarshal(Document.class, zip.getInputStream(zip.getEntry("Doc_0/Document.xml")));
	}

	/**
	 * BaseLoc values are relative to Doc_0, hence the prefix; the list follows the order of the
	 * Pages element, so index 0 is the first page.
	 */
	static List<Page> pages(ZipFile zip) throws Exception {
		List<Page> pages = new ArrayList<Page>();
		for (CTPageRef ref : document(zip).getPages().getPage()) {
			pages.add(OfdUtil.unmarshal(Page.class, zip.getInputStream(zip.getEntry("Doc_0/" + ref.getBaseLoc()))));
		}
		return pages;
	}

	/**
	 * Assumes the page has a content layer; the tests treat layer 0 as holding all text, path and
	 * image objects in drawing order.
	 */
	static List<CTBase> objects(Page page) {
		return page.getContent().getLayer().get(0).getTextObjectOrPathObjectOrImageObject();
	}

	/**
	 * Compares only the first entry of CGTransformAndTextCode, which must be a TextCode; returns
	 * null when no text object matches, so callers fail on assertNotNull or on the next
	 * dereference.
	 */
	static CTText text(Page page, String value) {
		for (CTBase o : objects(page)) {
			if (o instanceof CTText && value.equals(((CTText.TextCode) ((CTText) o).getCGTransformAndTextCode().get(0)).getValue())) {
				return (CTText) o;
			}
		}
		return null;
	}

	@Test
	public void cliWritesTextPathsImagesAndLinks() throws Exception {
		File pdf = TestFiles.samplePdf(tmp.getRoot());
		File ofd = new File(tmp.getRoot(), "out.ofd");
		// The PDF path comes first and the OFD path second.
		Cli.main(new String[] { pdf.getPath(), ofd.getPath() });

		try (ZipFile zip = new ZipFile(ofd)) {
			List<Page> pages = pages(zip);
			assertEquals(2, pages.size());
			Page page = pages.get(0);
			// The width must be written with a decimal point even under the German locale, or this
			// prefix check fails.
			assertTrue(page.getArea().getPhysicalBox().startsWith("0 0 209.2"));

			CTText bold = text(page, "Bold red");
			assertEquals("255 0 0", bold.getFillColor().getValue());
			assertEquals(700, bold.getWeight());
			// "Bold red" has eight characters, so there are seven gaps between neighbours and
			// DeltaX must list seven advances.
			assertEquals(7, ((CTText.TextCode) bold.getCGTransformAndTextCode().get(0)).getDeltaX().split(" ").length);
			assertTrue(text(page, "Italic").isItalic());
			assertEquals("0 0 0", text(page, "Hello OFD").getFillColor().getValue());

			Res pubRes = OfdUtil.unmarshal(Res.class, zip.getInputStream(zip.getEntry("Doc_0/PublicRes.xml")));
			Res.Fonts fonts = (Res.Fonts) pubRes.getColorSpacesOrDrawParamsOrFonts().get(0);
			// The first resource group in PublicRes.xml is taken to be Fonts, and the text
			// object's Font attribute must name one of its IDs.
			assertTrue(fonts.getFont().stream().anyMatch(f -> f.getID() == bold.getFont()));

			List<CTImage> images = new ArrayList<CTImage>();
			String fill = null;
			String uri = null;
			// Sorts the first page's objects three ways: images; paths that carry actions, which
			// are link areas; and other paths, which here is only the blue rectangle.
			for (CTBase o : objects(page)) {
				if (o instanceof CTImage) {
					images.add((CTImage) o);
				} else if (o instanceof CTPath && ((CTPath) o).getActions() != null) {
					CTAction action = ((CTPath) o).getActions().getAction().get(0);
					assertEquals("CLICK", action.getEvent());
					uri = action.getURI().getURI();
				} else if (o instanceof CTPath) {
					fill = ((CTPath) o).getFillColor().getValue();
				}
			}
			assertEquals("0 0 255", fill);
			assertEquals("https://example.com/", uri);
			assertEquals(3, images.size());
			// The first two draws use one PDF image, so they must share a single resource rather
			// than produce two files.
			assertEquals(images.get(0).getResourceID(), images.get(1).getResourceID());
			assertNotNull(zip.getEntry("Doc_0/Res/" + images.get(0).getResourceID() + ".png"));
			// The clipped copy is its own, smaller picture at the clip's place.
			assertTrue(images.get(2).getResourceID() != images.get(0).getResourceID());
			// The boundary follows the small clip rectangle, not the 40 by 20 point area the
			// picture is drawn into.
			assertEquals("141.29 82.20 3.51 2.11", images.get(2).getBoundary());

			// The tiling pattern's picture is placed over the filled rectangle; one file each.
			CTImage tiling = (CTImage) objects(pages.get(1)).get(0);
			assertEquals("35.15 92.04 52.72 28.12", tiling.getBoundary());
			assertNotNull(zip.getEntry("Doc_0/Res/" + tiling.getResourceID() + ".png"));
			// Text filled with a pattern is light gray; a JPEG with alpha is stored as png.
			assertEquals("192 192 192", text(pages.get(1), "Pattern").getFillColor().getValue());
			assertTrue(zip.getEntry("Doc_0/Res/" + ((CTImage) objects(pages.get(1)).get(2)).getResourceID() + ".png").getSize() > 0);
			// Four files are expected: the red picture shared by two draws, its clipped copy, the
			// tiling picture, and the JPEG stored as png.
			assertEquals(4, zip.stream().filter(e -> e.getName().startsWith("Doc_0/Res/")).count());
		}
	}

	@Test
	public void cliPrintsUsageForWrongArguments() {
		// Captures stdout for the comparison; the finally block restores it even if main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			// A single argument instead of the required two must produce only the usage line.
			Cli.main(new String[] { "only.pdf" });
		} finally {
			System.setOut(out);
		}
		assertEquals("java -jar cli.jar <pdffile> <ofdfile>", buffer.toString().trim());
	}

	@Test
	public void watermarkIsOnEveryPage() throws Exception {
		Ofd.demoWatermark = "DEMO";
		File ofd = new File(tmp.getRoot(), "mark.ofd");
		new Pdf2Ofd().convert(TestFiles.samplePdf(tmp.getRoot()), ofd);
		// A second conversion in the same run still packs every picture it names.
		new Pdf2Ofd().convert(TestFiles.samplePdf(tmp.getRoot()), ofd);
		try (ZipFile zip = new ZipFile(ofd)) {
			for (Page page : pages(zip)) {
				assertNotNull(text(page, "DEMO"));
			}
			Res docRes = OfdUtil.unmarshal(Res.class, zip.getInputStream(zip.getEntry("Doc_0/DocumentRes.xml")));
			// The first resource group in DocumentRes.xml is taken to be MultiMedias.
			List<CTMultiMedia> media = ((Res.MultiMedias) docRes.getColorSpacesOrDrawParamsOrFonts().get(0)).getMultiMedia();
			assertFalse(media.isEmpty());
			for (CTMultiMedia m : media) {
				// The media file name is the failure message, so a missing entry names itself.
				assertNotNull(m.getMediaFile(), zip.getEntry("Doc_0/Res/" + m.getMediaFile()));
			}
		}
	}

	@Test
	public void addImageResCopiesTheImageIntoRes() throws Exception {
		File png = tmp.newFile("logo.png");
		ImageIO.write(TestFiles.image(4, 4, Color.RED), "png", png);
		Ofd ofd = new Ofd();
		OfdDocument doc = ofd.addDocument();
		// The returned CTImage's resource ID is also the base name of the copied file under Res.
		CTImage image = doc.addImageRes(png);
		File ofdFile = new File(tmp.getRoot(), "img.ofd");
		ofd.save(ofdFile, true);
		try (ZipFile zip = new ZipFile(ofdFile)) {
			// A size equal to the source file's length shows the bytes were copied as they are,
			// not re-encoded.
			assertEquals(png.length(), zip.getEntry("Doc_0/Res/" + image.getResourceID() + ".png").getSize());
			assertTrue(TestFiles.read(ofdFile, "Doc_0/DocumentRes.xml").contains("<ofd:MediaFile>" + image.getResourceID() + ".png</ofd:MediaFile>"));
		}
	}

	/**
	 * Writes a one-page A4 PDF holding the text and one link annotation per URI, all over the same
	 * rectangle, followed by a link that has only a page destination and no action.
	 */
	static void linkPdf(File file, String text, String... uris) throws Exception {
		try (PDDocument doc = new PDDocument()) {
			PDPage page = new PDPage(PDRectangle.A4);
			doc.addPage(page);
			try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
				TestFiles.text(cs, PDType1Font.HELVETICA, 50, 780, text);
			}
			for (String u : uris) {
				PDAnnotationLink link = new PDAnnotationLink();
				link.setRectangle(new PDRectangle(50, 775, 80, 20));
				PDActionURI action = new PDActionURI();
				action.setURI(u);
				link.setAction(action);
				page.getAnnotations().add(link);
			}
			// A link to a page destination has no action.
			PDAnnotationLink toPage = new PDAnnotationLink();
			toPage.setDestination(new PDPageFitDestination());
			page.getAnnotations().add(toPage);
			doc.save(file);
		}
	}

	@Test
	public void beginBatchAddsLinkedPdfsAsPages() throws Exception {
		File a = new File(tmp.getRoot(), "a.pdf");
		// b.html is linked twice around a web link, so the two local links must resolve to one
		// page built from b.pdf in pdfRoot, while the web link stays a URI.
		linkPdf(a, "Page A", "file:///docs/b.html", "https://example.org/x", "file:///docs/b.html");
		linkPdf(new File(tmp.getRoot(), "b.pdf"), "This is B");
		Pdf2Ofd.init();
		Context.pdfRoot = tmp.getRoot();
		Context.setLinkRoot("file:///docs/");
		File ofd = new File(tmp.getRoot(), "batch.ofd");
		new Pdf2Ofd().beginBatch(a, ofd);

		try (ZipFile zip = new ZipFile(ofd)) {
			List<CTPageRef> refs = document(zip).getPages().getPage();
			List<Page> pages = pages(zip);
			// Page A plus b.pdf only once, even though two links name it.
			assertEquals(2, pages.size());
			assertNotNull(text(pages.get(1), "This is B"));
			List<CTAction> actions = new ArrayList<CTAction>();
			// Every path on page A is a link area; the destination-only link must add no path, or
			// getActions would be null here.
			for (CTBase o : objects(pages.get(0))) {
				if (o instanceof CTPath) actions.add(((CTPath) o).getActions().getAction().get(0));
			}
			// The ID of the second page reference is the page made from b.pdf.
			assertEquals(refs.get(1).getID().longValue(), actions.get(0).getGoto().getDest().getPageID());
			assertEquals("https://example.org/x", actions.get(1).getURI().getURI());
			assertEquals(refs.get(1).getID().longValue(), actions.get(2).getGoto().getDest().getPageID());
		}
	}

	@Test
	public void md5IsRightFromTwoThreads() throws Exception {
		// Each task hashes 2000 random 20000-byte arrays and counts how often Util.md5 differs
		// from the JDK digest formatted as lower-case hex.
		Callable<Integer> hash = () -> {
			int wrong = 0;
			Random random = new Random();
			for (int i = 0; i < 2000; i++) {
				byte[] bytes = new byte[20000];
				random.nextBytes(bytes);
				if (!HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes)).equals(Util.md5(bytes))) wrong++;
			}
			return wrong;
		};
		// Two workers run the task at once, so any state Util.md5 keeps between calls would show
		// up as mismatches.
		ExecutorService pool = Executors.newFixedThreadPool(2);
		List<Future<Integer>> runs = pool.invokeAll(Arrays.asList(hash, hash));
		pool.shutdown();
		// get waits for each task; any exception inside the task fails the test here.
		assertEquals(0, runs.get(0).get() + runs.get(1).get());
	}

	@Test
	public void fontNamesLoseSubsetTagAndGiveStyle() {
		// The six-letter tag before "+" is dropped, and the "-BoldItalic" suffix sets both styles
		// even though the family does not exist.
		Font font = FontUtil.getAwtFont("ABCDEF+NoSuchFamily-BoldItalic");
		assertTrue(font.isBold() && font.isItalic());
		// A comma also separates family and style; Italic alone must not make the font bold.
		font = FontUtil.getAwtFont("NoSuchFamily,Italic");
		assertTrue(font.isItalic());
		assertFalse(font.isBold());
		assertFalse(FontUtil.getAwtFont("ABCDEF+Plain").isBold());
	}
}
