/*
 * Opens an OFD zip package and loads its XML files into the org.galrovex model. getDocuments walks
 * OFD.xml into one DocumentContext per document, reading the resource files (which register fonts
 * and media by ID), template pages, page annotations and seal pictures. listPages and the stream
 * openers then work from that context. Every location is turned into a package path by resolve
 * before the zip is asked for it. open must be called before anything else, and close when done.
 */
package galvovio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.bind.JAXBContext;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1IA5String;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.galrovex.Annotations;
import org.galrovex.CTFont;
import org.galrovex.CTMultiMedia;
import org.galrovex.CTPageRef;
import org.galrovex.CTTemplateRef;
import org.galrovex.Document;
import org.galrovex.OFD;
import org.galrovex.Page;
import org.galrovex.PageAnnot;
import org.galrovex.Res;
import org.galrovex.SignatureType;
import org.galrovex.Signatures;
import org.xml.sax.InputSource;

/**
 * Reads an OFD package (a zip). A location that starts with / is from the package root, any other
 * from the folder of the file that names it; a resource file from its Res's BaseLoc.
 */
public class OfdReader {
	/**
	 * One JAXB context, created on the first read and shared by all readers.
	 */
	private static JAXBContext context;
	/**
	 * The open package; set by open, and every read goes through it.
	 */
	private ZipFile zip;

	public void open(File file) throws Exception {
		zip = new ZipFile(file);
	}

	public void close() throws Exception {
		if (zip != null) zip.close();
	}

	/**
	 * OFD.xml is read from the package root; each DocBody gives one context, in file order.
	 */
	public List<DocumentContext> getDocuments() throws Exception {
		List<DocumentContext> list = new ArrayList<DocumentContext>();
		for (OFD.DocBody body : read("OFD.xml", OFD.class).getDocBody()) {
			DocumentContext ctx = new DocumentContext();
			// DocRoot is named in OFD.xml, which sits at the root, so it resolves from the empty
			// folder.
			ctx.docPath = resolve("", body.getDocRoot());
			ctx.docDir = folderOf(ctx.docPath);
			ctx.docId = body.getDocInfo() == null ? null : body.getDocInfo().getDocID();
			ctx.document = read(ctx.docPath, Document.class);
			// Every PublicRes file is read so that its fonts and media are registered, but only
			// the first one found is kept as publicRes.
			for (String loc : ctx.document.getCommonData().getPublicRes()) {
				Res res = readRes(ctx, resolve(ctx.docDir, loc));
				if (ctx.publicRes == null) ctx.publicRes = res;
			}
			// Same for DocumentRes: all are registered, and the first that exists becomes docRes.
			for (String loc : ctx.document.getCommonData().getDocumentRes()) {
				Res res = readRes(ctx, resolve(ctx.docDir, loc));
				if (ctx.docRes == null) ctx.docRes = res;
			}
			// Despite the name, this map holds template pages, keyed by template ID.
			ctx.pages = new HashMap<Long, Page>();
			for (CTTemplateRef tpl : ctx.document.getCommonData().getTemplatePage()) {
				ctx.pages.put(tpl.getID(), read(resolve(ctx.docDir, tpl.getBaseLoc()), Page.class));
			}
			ctx.pageAnnots = new HashMap<Long, PageAnnot>();
			if (ctx.document.getAnnotations() != null) {
				String annotsPath = resolve(ctx.docDir, ctx.document.getAnnotations());
				// Each page's annotation file is relative to the folder of the annotations list
				// file, not to the document folder.
				for (Annotations.Page p : read(annotsPath, Annotations.class).getPage()) {
					ctx.pageAnnots.put(p.getPageID(), read(resolve(folderOf(annotsPath), p.getFileLoc()), PageAnnot.class));
				}
			}
			ctx.items = new ArrayList<SignatureInfo>();
			if (body.getSignatures() != null) {
				// The Signatures location is named in OFD.xml, so it resolves from the root.
				String signsPath = resolve("", body.getSignatures());
				ctx.signatures = read(signsPath, Signatures.class);
				for (Signatures.Signature sign : ctx.signatures.getSignature()) {
					readSignature(ctx, resolve(folderOf(signsPath), sign.getBaseLoc()));
				}
			}
			list.add(ctx);
		}
		return list;
	}

	/**
	 * The Page of each page of the document, in order.
	 */
	public List<Page> listPages(DocumentContext context) throws Exception {
		List<Page> pages = new ArrayList<Page>();
		// Pages come back in the order of the document's Pages list, each path relative to the
		// document folder.
		for (CTPageRef ref : context.document.getPages().getPage()) {
			pages.add(read(resolve(context.docDir, ref.getBaseLoc()), Page.class));
		}
		return pages;
	}

	public static CTFont findFont(DocumentContext context, long fontId) {
		// Only fonts that readRes registered can be found; an unknown ID gives null.
		return context.fonts.get(fontId);
	}

	/**
	 * The embedded font file, or null when the font is only named.
	 */
	public InputStream openFontStream(DocumentContext context, long fontId) throws Exception {
		CTFont font = findFont(context, fontId);
		// The stored font path is already absolute, so open resolves it from the root.
		return font == null || font.getFontFile() == null ? null : open(font.getFontFile());
	}

	public InputStream openMediaStream(DocumentContext context, long resourceId) throws Exception {
		// Null for an unknown media ID, and also when the package has no such file.
		CTMultiMedia media = context.multiMedias.get(resourceId);
		return media == null ? null : open(media.getMediaFile());
	}

	/**
	 * Registers the fonts and media by ID, with their file locations made absolute.
	 */
	private Res readRes(DocumentContext ctx, String path) throws Exception {
		// A missing resource file gives null, and nothing is registered.
		Res res = read(path, Res.class);
		if (res == null) return null;
		// For path Doc_0/DocumentRes.xml with BaseLoc Res, base is Doc_0/Res, so font_1.ttf is
		// stored as /Doc_0/Res/font_1.ttf.
		String base = resolve(folderOf(path), res.getBaseLoc() == null ? "" : res.getBaseLoc());
		for (Object child : res.getColorSpacesOrDrawParamsOrFonts()) {
			if (child instanceof Res.Fonts) {
				for (CTFont font : ((Res.Fonts) child).getFont()) {
					// The leading / makes the stored path absolute, so later resolves do not apply
					// the base again; a later font with the same ID replaces an earlier one.
					if (font.getFontFile() != null) font.setFontFile("/" + resolve(base, font.getFontFile()));
					ctx.fonts.put(font.getID(), font);
				}
			} else if (child instanceof Res.MultiMedias) {
				for (CTMultiMedia media : ((Res.MultiMedias) child).getMultiMedia()) {
					media.setMediaFile("/" + resolve(base, media.getMediaFile()));
					ctx.multiMedias.put(media.getID(), media);
				}
			}
		}
		return res;
	}

	/**
	 * One SignatureInfo for each page that the signature's stamps are on, each with the seal's
	 * picture.
	 */
	private void readSignature(DocumentContext ctx, String path) throws Exception {
		SignatureType sign = read(path, SignatureType.class);
		// SignedValue is tried first, then the Seal's BaseLoc; both are relative to the signature
		// file's folder.
		String sealLoc = sign.getSignedValue();
		if (sealLoc == null && sign.getSignedInfo().getSeal() != null) {
			sealLoc = sign.getSignedInfo().getSeal().getBaseLoc();
		}
		ASN1Sequence picture = findPicture(new ASN1InputStream(readBytes(resolve(folderOf(path), sealLoc))).readObject());
		// A seal with no picture sequence adds no SignatureInfo at all.
		if (picture == null) return;
		String type = ASN1IA5String.getInstance(picture.getObjectAt(0)).getString();
		byte[] data = ASN1OctetString.getInstance(picture.getObjectAt(1)).getOctets();
		// Insertion order keeps pages in the order their first stamp appears, and there is one
		// entry per page.
		Map<Long, SignatureInfo> byPage = new LinkedHashMap<Long, SignatureInfo>();
		for (SignatureType.StampAnnot stamp : sign.getSignedInfo().getStampAnnot()) {
			SignatureInfo info = byPage.get(stamp.getPageRef());
			if (info == null) {
				info = new SignatureInfo();
				info.pageRef = stamp.getPageRef();
				info.sealType = type;
				// Each page gets its own stream over the same bytes, so reading one does not drain
				// the others.
				info.sealStream = new ByteArrayInputStream(data);
				byPage.put(info.pageRef, info);
				ctx.items.add(info);
			}
			// Every stamp on a page adds its boundary, so one seal drawn twice on a page gives two
			// boundaries.
			info.boundaries.add(stamp.getBoundary());
		}
	}

	/**
	 * The seal's picture: the first SEQUENCE of type (IA5String), data (OCTET STRING), width and
	 * height, searched depth first.
	 */
	private static ASN1Sequence findPicture(ASN1Encodable node) {
		// A tagged wrapper is looked through to the object it holds.
		if (node instanceof ASN1TaggedObject) {
			return findPicture(((ASN1TaggedObject) node).getBaseObject());
		}
		if (!(node instanceof ASN1Sequence)) return null;
		ASN1Sequence seq = (ASN1Sequence) node;
		// Only the first two elements are checked; width and height are not looked at.
		if (seq.size() >= 2 && seq.getObjectAt(0) instanceof ASN1IA5String && seq.getObjectAt(1) instanceof ASN1OctetString) {
			return seq;
		}
		// Children are searched in order, and the first match anywhere below wins.
		for (ASN1Encodable child : seq) {
			ASN1Sequence found = findPicture(child);
			if (found != null) return found;
		}
		return null;
	}

	private InputStream open(String path) throws Exception {
		// resolve drops the leading / and any . or .. parts, giving the zip entry name; a missing
		// entry gives null.
		ZipEntry entry = zip.getEntry(resolve("", path));
		return entry == null ? null : zip.getInputStream(entry);
	}

	private byte[] readBytes(String path) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		FontFileInfo.copyStream(open(path), out);
		return out.toByteArray();
	}

	/**
	 * Binds the file to the model through NamespaceFilter, so any OFD namespace is read; null when
	 * the package has no such file.
	 */
	private <T> T read(String path, Class<T> type) throws Exception {
		InputStream is = open(path);
		if (is == null) return null;
		try {
			// Creating a JAXB context is slow, so it is made once here and reused.
			if (context == null) {
				context = JAXBContext.newInstance("org.galrovex");
			}
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			// The filter sits between the SAX parser and the unmarshaller, so the unmarshaller
			// sees what the filter passes on.
			NamespaceFilter filter = new NamespaceFilter();
			filter.setParent(factory.newSAXParser().getXMLReader());
			return context.createUnmarshaller().unmarshal(new SAXSource(filter, new InputSource(is)), type).getValue();
		} finally {
			// The entry stream is closed even when unmarshalling throws.
			is.close();
		}
	}

	private static String folderOf(String path) {
		// Doc_0/Document.xml gives Doc_0; OFD.xml, with no slash, gives the root "".
		int i = path.lastIndexOf('/');
		return i < 0 ? "" : path.substring(0, i);
	}

	/**
	 * The package path of a location named in a file of the given folder, with . and .. removed.
	 */
	static String resolve(String folder, String loc) {
		// For folder Doc_0/Pages/Page_0 and loc ../../Res/a.png, this yields Doc_0/Res/a.png; an
		// absolute loc ignores the folder.
		String path = loc.startsWith("/") ? loc : folder + "/" + loc;
		Deque<String> parts = new ArrayDeque<String>();
		for (String part : path.split("/")) {
			// A .. at the root removes nothing (pollLast on an empty deque returns null), so paths
			// never climb above the package.
			if (part.equals("..")) {
				parts.pollLast();
			} else if (!part.isEmpty() && !part.equals(".")) {
				parts.addLast(part);
			}
		}
		// Empty parts are dropped, so the result never starts with / and repeated slashes
		// collapse.
		return String.join("/", parts);
	}
}
