/*
 * Groups the state of one document in public, mutable fields. The maps for multimedia, fonts and
 * PDFBox fonts start empty and are keyed by long id. Every other field stays null until a caller
 * sets it.
 */
package galvovio;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.pdmodel.font.PDFont;
import org.galrovex.CTFont;
import org.galrovex.CTMultiMedia;
import org.galrovex.Document;
import org.galrovex.Page;
import org.galrovex.PageAnnot;
import org.galrovex.Res;
import org.galrovex.Signatures;

public final class DocumentContext{
	public Map<Long, CTMultiMedia> multiMedias = new HashMap<Long, CTMultiMedia>();
	public Document document;
	public List<SignatureInfo> items;
	public Map<Long, CTFont> fonts = new HashMap<Long, CTFont>();
	public Map<Long, PDFont> pdFonts = new HashMap<Long, PDFont>();
	public String docPath;
	public String docDir;
	public String docId;
	public Res docRes;
	public Res publicRes;
	public Signatures signatures;
	public Map<Long, Page> pages;
	public Map<Long, PageAnnot> pageAnnots;
}
