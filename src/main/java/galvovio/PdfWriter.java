/*
 * Converts a fixed-layout document read through OfdReader into a PDF built with PDFBox: the public
 * convert methods open the source file, add one PDF page per source page in the chosen range, then
 * save and close everything. Each page is painted into a single content stream in a fixed order:
 * background templates, then layer objects (paths, text, images), then foreground templates, then
 * signatures and annotations on top. Source coordinates are millimetres with y growing downward,
 * so every draw method scales by SCALE_MM_TO_PT and flips y against pageRect.height. The fields
 * pageRect and boundary are shared scratch state: the per-page convert sets pageRect, and each
 * draw method overwrites boundary before reading it, so one instance can draw only one object at a
 * time. Fonts are cached per name and per PDFont, and font collections stay open until
 * clearFontCaches runs after the document has been saved.
 */
package galvovio;

import java.awt.Graphics;
import java.awt.color.ColorSpace;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import galvovio.GlyphProviders.CidGlyphs;
import galvovio.GlyphProviders.TrueTypeGlyphs;
import galvovio.GlyphProviders.Type1Glyphs;
import glyph.GlyphSource;

import org.apache.fontbox.ttf.NameRecord;
import org.apache.fontbox.ttf.NamingTable;
import org.apache.fontbox.ttf.TTFParser;
import org.apache.fontbox.ttf.TrueTypeCollection;
import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDCIDFontType0;
import org.apache.pdfbox.pdmodel.font.PDCIDFontType2;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDTrueTypeFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1CFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;
import org.apache.pdfbox.pdmodel.graphics.state.RenderingMode;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.util.Matrix;
import org.galrovex.CTAction;
import org.galrovex.CTAction.Goto;
import org.galrovex.CTAnnotation;
import org.galrovex.CTBase;
import org.galrovex.CTCGTransform;
import org.galrovex.CTClip;
import org.galrovex.CTColor;
import org.galrovex.CTDest;
import org.galrovex.CTFont;
import org.galrovex.CTGraphicUnit.Clips;
import org.galrovex.CTImage;
import org.galrovex.CTLayer;
import org.galrovex.CTOutlineElem;
import org.galrovex.CTOutlines;
import org.galrovex.CTPageArea;
import org.galrovex.CTPageRef;
import org.galrovex.CTPath;
import org.galrovex.CTText;
import org.galrovex.CTText.TextCode;
import org.galrovex.Page;
import org.galrovex.PageAnnot;
import org.galrovex.Res;
import org.galrovex.Res.DrawParams.DrawParam;

/**
 * One instance holds the PDF document, the reader, the page-id maps and the font caches of the
 * conversion in progress; the private convert reassigns the document and reader on each call,
 * while the page-id maps are only ever added to.
 */
public class PdfWriter {
	/**
	 * Parsed once in the static block from a classpath TrueType resource and embedded as the
	 * fallback font of each new document; it stays null when parsing throws, because that
	 * exception is only printed.
	 */
	private static TrueTypeFont simSunFont;

	static{
		// Chooses the colour management provider through a JVM-wide system property; it is set
		// here, before any ColorConvertOp in this class runs.
		System.setProperty("sun.java2d.cmm", "sun.java2d.cmm.kcms.KcmsServiceProvider");
		try {
			InputStream is = PdfWriter.class.getResourceAsStream("/SimSun.ttf");
			simSunFont=new TTFParser().parse(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The static final mmToPtTransform is assigned here because its declaration further down
		// has no initializer; SCALE_MM_TO_PT is a constant expression, so it already holds its
		// value, and 10 mm maps to about 28.35 pt on both axes.
		mmToPtTransform = new AffineTransform(PdfWriter.SCALE_MM_TO_PT, 0, 0, PdfWriter.SCALE_MM_TO_PT, 0, 0);
	}

    /**
     * Output colour handling for signatures: the page's own content is always drawn as normal,
     * grey and insertGImg turn seal images grey, remove skips signatures entirely, and both insert
     * modes also draw a stamp.png next to each signature.
     */
    public static enum ColorMode{
		normal,grey,remove,insertRImg,insertGImg;
    	/**
    	 * Maps the codes "0" to "4" onto the constants in declaration order; null becomes "0", and
    	 * any other string, such as "5" or "grey", falls back to normal.
    	 */
    	public static ColorMode fromCode(String code){
    		if(code==null){
    			code="0";
    		}
    		switch(code){
    		case "0":return normal;
    		case "1":return grey;
    		case "2":return remove;
    	    case "3":return insertRImg;
    	    case "4":return insertGImg;
    		}
    		return normal;
    	}
    }
	/**
	 * Opened on the source file by the private convert and closed after saving; drawText and
	 * drawImage read font files and media through it, so it must be open while pages are drawn.
	 */
	private OfdReader reader;
	/**
	 * The PDF under construction; it is replaced on each conversion and closed after saving, so
	 * the draw methods may only run inside convert.
	 */
	private PDDocument document;
	/**
	 * 页面尺寸
	 */
	private Rectangle2D.Float pageRect;

	/**
	 * Scratch rectangle in points that setBoundaryRect overwrites before each object is drawn;
	 * clipToPaths and drawSignatures read whatever value was last left in it, so the caller must
	 * set it first.
	 */
	private Rectangle2D.Float boundary = new Rectangle2D.Float();
	/**
	 * Source page id to zero-based page index, filled only for the converted range; buildOutline
	 * uses it to resolve outline destinations.
	 */
	private Map<Long,Integer> pageIndexById=new HashMap<>();
	/**
	 * Reverse of pageIndexById, used to match signatures and annotations to the page being drawn.
	 */
	private Map<Integer,Long> pageIdByIndex=new HashMap<>();
	/**
	 * The bundled font embedded in the current document, used when neither an embedded font nor an
	 * installed font can be loaded.
	 */
	private PDFont fallbackPdFont;
	/**
	 * Installed fonts already loaded into the current document, keyed by the requested font name;
	 * cleared after saving because every entry was loaded into the document that has just been
	 * closed.
	 */
	private Map<String, PDFont> fontCache = new HashMap<>();
	
	/**
	 * Every face of each collection file read so far, so a collection is parsed only once however
	 * many names are looked up in it.
	 */
	private Map<String, List<TrueTypeFont>> ttcFontsByPath = new HashMap<>();
	/**
	 * Collections kept open until clearFontCaches, which runs after the document that holds fonts
	 * loaded from them has been saved.
	 */
	private List<TrueTypeCollection> openCollections = new ArrayList<>();
    /**
     * Finds an installed font by name through FontTool.findFontPath and loads it as a Type0 font;
     * returns null when the name is unknown, no face matches, or anything throws. For collection
     * files each face is scanned for a full-name or PostScript-name record with language 0, 1033
     * or 2052 that equals fontName exactly, and the first match wins. Plain ttf/otf paths are
     * loaded whole and cached under the requested name.
     */
    private PDFont loadFont(PDDocument pdDoc, String fontName) throws Exception {
	    try {
	    	PDFont font;
			// 1. 先查缓存
	        if ((font = fontCache.get(fontName)) != null) {
	            return font;
	        }
	        // 2. 找字体路径（支持 ttf/otf/ttc/otc）
	        String path;
	        if ((path = FontTool.findFontPath(fontName)) == null) {
	            return null;
	        }
	        // 3. ttc/otc 处理
	        if (path.toLowerCase().endsWith(".ttc") || path.toLowerCase().endsWith(".otc")) {
	            // The face list is registered before the faces are processed, so a second lookup
	            // for the same path reuses it instead of opening the file again.
	            if (!ttcFontsByPath.containsKey(path)) {
	                List<TrueTypeFont> ttcFonts = new ArrayList<>();
	                ttcFontsByPath.put(path, ttcFonts);
	                TrueTypeCollection ttc = new TrueTypeCollection(new File(path));
	                openCollections.add(ttc);
	                ttc.processAllFonts(new TrueTypeCollection.TrueTypeFontProcessor() {
	                    @Override
	                    public final void process(TrueTypeFont ttf) throws IOException {
	                        ttcFonts.add(ttf);
	                    }
	                });
	            }
	            // 在缓存的 TTF 中找 name 匹配的 font
	            for (TrueTypeFont ttf : ttcFontsByPath.get(path)) {
	                NamingTable naming = ttf.getNaming();
	                for (NameRecord record : naming.getNameRecords()) {
	                    int nameId = record.getNameId();
	                    int languageId = record.getLanguageId();
	                    if (languageId == 0 || languageId == 1033 || languageId == 2052) {
	                        if (nameId == NameRecord.NAME_FULL_FONT_NAME || nameId == NameRecord.NAME_POSTSCRIPT_NAME) {
	                            if (record.getString().equals(fontName)) {
	                                // The match is cached under the requested name rather than the
	                                // record string, so two names that resolve to the same face
	                                // are loaded and cached separately.
	                                font = PDType0Font.load(pdDoc, ttf, true);
	                                fontCache.put(fontName, font);
	                                return font;
	                            }
	                        }
	                    }
	                }
	            }
	            // No face matched: null is returned without caching, so the same name searches the
	            // collection again the next time it is requested.
	            return null;
	        } else {
	            // ttf/otf
	            font = PDType0Font.load(pdDoc, new File(path));
	            fontCache.put(fontName, font);
	            return font;
	        }
	    } catch (Exception ex) {
	        // Any failure, including an unreadable font file, is only printed and turns into null,
	        // which drawText then replaces with the fallback font.
	        ex.printStackTrace();
	        return null;
	    }
	}
	
	
	// 在处理完所有页后，关闭所有 TrueTypeCollection
	private void clearFontCaches() {
		// Closes every opened collection, ignoring close failures, and empties both font caches;
		// convert calls it only after the document has been saved and closed.
		for (TrueTypeCollection ttc : openCollections) {
			try { ttc.close(); } catch (Exception e) {
				// Ignore
			}
		}
		fontCache.clear();
		ttcFontsByPath.clear();
	}

	/**
	 * Converts every page of the file with colour mode code "0", which is normal.
	 */
	public void convert(File file, File pdf)throws Exception {
		convert(file,pdf,"0");
	}
	/**
	 * Converts every page; -1 for both bounds means the whole range.
	 */
	public void convert(File file, File pdf,String colorMode)throws Exception {
		convert(file,pdf,-1,-1,colorMode);
	}
	/**
	 * Builds the PDF in order: embed the fallback font, open the reader, register page ids for the
	 * range, draw each page, attach the outline, then save, close the document, release font
	 * caches and close the reader. startPage is inclusive and endPage exclusive; negative values
	 * widen to 0 and to the page count, and an endPage beyond the count is clamped to it. Because
	 * the bounds are reassigned inside the loop, each later document in the file starts from the
	 * bounds left by the one before.
	 */
	private void convert(File file, File pdf,int startPage,int endPage,String colorMode)throws Exception {
		this.document=new PDDocument();
		try {
			// A failure here is only printed, leaving fallbackPdFont with its previous value.
			fallbackPdFont=PDType0Font.load(document, simSunFont,true);//默认字体
		} catch(Exception e){
			e.printStackTrace();
		}

		this.reader = new OfdReader();
		reader.open(file);
		List<DocumentContext> list = reader.getDocuments();
		for (DocumentContext ofdDoc : list) {
			List<CTPageRef> ofdPages = ofdDoc.document.getPages().getPage();
			
			// Example: startPage -1 and endPage -1 on a 5-page document become 0 and 5, converting
			// pages 0 to 4; an endPage of 9 also becomes 5.
			if(startPage<0){
				startPage=0;
			}
			if(endPage<0 || endPage>ofdPages.size()){
				endPage = ofdPages.size();
			}
			// Ids are registered for the whole range before any page is drawn, so signatures,
			// annotations and outline links can look up the id of any converted page.
			for(int j=startPage;j<endPage;j++){
				CTPageRef ofdPage = ofdPages.get(j);
				this.pageIndexById.put(ofdPage.getID(),j);
				this.pageIdByIndex.put(j,ofdPage.getID());
			}

			// 读取每一页的信息.
			List<Page> pages = reader.listPages(ofdDoc);
			// pages.get(i) relies on listPages returning pages in the same order as the page
			// references that supplied the ids above.
			for(int i=startPage;i<endPage;i++){
				System.out.println("convert page:"+i+"============");
				Page target = pages.get(i);
				convert(ofdDoc, target,i,colorMode);
			}

			// 出现新建pdf页后，新建目录
			CTOutlines outline = ofdDoc.document.getOutlines();
			// The outline is built only after all pages exist, because buildOutline resolves
			// destinations with document.getPage(index); a later source document with outlines
			// replaces the outline set by an earlier one.
			if (outline != null) {
				PDDocumentOutline documentOutline = new PDDocumentOutline();
				this.document.getDocumentCatalog().setDocumentOutline(documentOutline);
				PDOutlineItem rootItem = new PDOutlineItem();
				documentOutline.addLast(rootItem);
				this.buildOutline(outline.getOutlineElem(), rootItem);
				// The root item holds the first top-level entry and the rest become its siblings;
				// opening both the root item and the outline shows that top level expanded.
				rootItem.openNode();
				documentOutline.openNode();
			}
		}
		// 输出内容
		this.document.save(pdf);
		this.document.close();
		// Runs after save, so the collections that the saved fonts came from are closed only once
		// they are no longer needed; the reader is closed last.
		clearFontCaches();
		this.reader.close();
	}

	/**
	 * Draws one source page: resolves its physical box (the page's own area, otherwise the
	 * document's common area), creates a PDF page of that size in points, and paints the page
	 * content, then signatures unless the mode is remove, then the page's annotations, all through
	 * one content stream that is closed at the end. The page content itself is always drawn as
	 * normal; only the signatures receive the requested mode.
	 */
	private void convert(DocumentContext ofdDoc, Page ofdPage,int page,String colorMode) throws Exception {
		ColorMode currentMode = ColorMode.fromCode(colorMode);
		// 计算页面尺寸
		CTPageArea pageArea = ofdPage.getArea();
		if (pageArea == null) {
			pageArea = ofdDoc.document.getCommonData().getPageArea();
		} else {
			if(pageArea.getPhysicalBox()==null){
				// This writes the common physical box into the page's own area object, changing
				// the source model.
				pageArea.setPhysicalBox(ofdDoc.document.getCommonData().getPageArea().getPhysicalBox());
			}
		}
		// PhysicalBox is "x y width height" in millimetres; for example "0 0 210 297" gives a page
		// of about 595.3 by 841.9 points.
		String[] box = pageArea.getPhysicalBox().split(" ");
		Rectangle2D.Float pageRect=new Rectangle2D.Float();
		pageRect.x = Float.parseFloat(box[0]) * SCALE_MM_TO_PT;
		pageRect.y = Float.parseFloat(box[1]) * SCALE_MM_TO_PT;
		pageRect.width = Float.parseFloat(box[2]) * SCALE_MM_TO_PT;
		pageRect.height = Float.parseFloat(box[3]) * SCALE_MM_TO_PT;
		// Stored on the instance because every draw method flips y against pageRect.height.
		this.pageRect=pageRect;
		// 新建页面
		PDPage pdPage = new PDPage(new PDRectangle(pageRect.x,pageRect.y,pageRect.width,pageRect.height));
		this.document.addPage(pdPage);
		
		// 创建内容流
		PDPageContentStream stream = new PDPageContentStream(this.document, pdPage);
		// The stream is created without append mode and is the only content stream written for
		// this page.
		drawPageContent(ofdPage, ofdDoc, pdPage, stream, ColorMode.normal,false);

		// sign stamp
		if (ofdDoc.items != null && ofdDoc.items.size() > 0) {
			// Signatures are drawn after the content so that seals cover it; page is the index
			// used to look up this page's id.
			if (!currentMode.equals(ColorMode.remove)) {
				drawSignatures(ofdDoc, pdPage, stream, page, currentMode);
			}
		}

		// 操作注释

		if(ofdDoc.pageAnnots!=null && ofdDoc.pageAnnots.containsKey(pageIdByIndex.get(page))){
			// Annotations are keyed by page id, so pageIdByIndex translates the index first.
			PageAnnot pageAnnot = ofdDoc.pageAnnots.get(pageIdByIndex.get(page));
			drawAnnotations(ofdDoc, pdPage, stream, pageAnnot);
		}

		// Closing ends the page's content, so it must come after every drawing step for this page.
		stream.close();
	}

	/**
	 * Paints a page in z-order: Background templates first (recursively, since templates are pages
	 * themselves), then each layer's objects in document order, then Foreground templates. For
	 * each layer, the DrawParam whose ID matches the layer's DrawParam is looked up among the
	 * document resources and passed to paths and text as colour defaults. Background templates get
	 * the same isSignImage, foreground templates always get false, and every template is drawn
	 * with normal mode.
	 */
	private void drawPageContent(Page page, DocumentContext ofdDoc, PDPage pdPage, PDPageContentStream stream,ColorMode colorMode, boolean isSignImage) throws Exception {
		// 处理模板(先画底层)
		boolean isTemplate = page.getTemplate() != null && page.getTemplate().size() > 0;
		if (isTemplate) {
			for (Page.Template temp : page.getTemplate()) {
				if ("Background".equals(temp.getZOrder())) {
					// Template pages are looked up by template id in ofdDoc.pages.
					Page p = ofdDoc.pages.get(temp.getTemplateID());
					drawPageContent(p, ofdDoc, pdPage, stream, ColorMode.normal,isSignImage);
				}
			}
		}
		Page.Content content = page.getContent();
		for (CTLayer layer : content.getLayer()) {
			Long dpId = layer.getDrawParam();
			Res.DrawParams.DrawParam dp = null;
			// Linear search through every resource group; the break leaves only the inner loop, so
			// a later group holding the same ID would replace dp.
			if (dpId != null) {
				for (Object child : ofdDoc.docRes.getColorSpacesOrDrawParamsOrFonts()) {
					if (child instanceof Res.DrawParams) {
						Res.DrawParams params = (Res.DrawParams) child;

						for (Res.DrawParams.DrawParam param : params.getDrawParam()) {
							if (param.getID() == dpId.longValue()) {
								dp = param;
								break;
							}
						}
					}
				}
			}
			// Objects are drawn in list order, which is their stacking order within the layer.
			List<CTBase> objs = layer.getTextObjectOrPathObjectOrImageObject();
			for (Object o : objs) {
				if (o instanceof CTPath) {
					drawPath(ofdDoc, pdPage, stream, (CTPath) o, dp, colorMode);
				} else if (o instanceof CTText) {
					drawText(ofdDoc, stream, (CTText) o, dp, colorMode);
				} else if (o instanceof CTImage) {
					drawImage(ofdDoc, pdPage, stream, (CTImage) o, colorMode, isSignImage);
				} else {
					// Any other object type is reported on standard error and skipped.
					System.err.println("todo.page object:" + o);
				}
			}
		}

		if (isTemplate) {
			for (Page.Template temp : page.getTemplate()) {
				if ("Foreground".equals(temp.getZOrder())) {
					Page p = ofdDoc.pages.get(temp.getTemplateID());
					drawPageContent(p, ofdDoc, pdPage, stream, ColorMode.normal,false);
				}
			}
		}
	}

	/**
	 * Fills outline with the first usable element of list, then, for each later index, inserts a
	 * fresh sibling after the current item and fills that one; children recurse into a new first
	 * child. Each item gets the element's title, and gets a destination page when the Goto of the
	 * first action points at a page converted in this run. Elements that are null or have no
	 * actions are skipped.
	 */
	private void buildOutline(List<CTOutlineElem> list, PDOutlineItem outline) {
		if(list==null){
			return ;
		}
		for(int i=0;i<list.size();i++){
			CTOutlineElem elem=list.get(i);
			if(elem==null || elem.getActions()==null){
				continue;
			}
			List<CTAction> actions = elem.getActions().getAction();
			// Only the first action is read, and it must carry a Goto with a Dest.
			Goto g = actions.get(0).getGoto();
			CTDest dest = g.getDest();
			outline.setTitle(elem.getTitle());
			
			// Pages outside the converted range are not in pageIndexById, so their items get a
			// title but no destination.
			Integer index = pageIndexById.get(dest.getPageID());
			if(index!=null){
				PDPage page = document.getPage(index);
				outline.setDestination(page);
			}
			List<CTOutlineElem> children = elem.getOutlineElem();
			if (children!=null && children.size()>0) {
				PDOutlineItem child = new PDOutlineItem();
				// addFirst on a fresh item makes it the first child, and the recursive call then
				// adds the remaining children as that child's siblings.
				outline.addFirst(child);
				this.buildOutline(children, child);
			}
			// A new sibling is made only when more elements follow, and outline moves to it so the
			// next iteration fills it; a list of three elements therefore makes two insertions.
			if(i!=list.size()-1){
				PDOutlineItem createChild=new PDOutlineItem();
				outline.insertSiblingAfter(createChild);
				outline=createChild;
			}
		}
	}

	/**
	 * Draws every annotation's appearance objects with normal colours and no DrawParam. When the
	 * appearance has a Boundary, each child's boundary is rewritten in place by mergeBoundary to
	 * page coordinates before drawing, so the source objects are changed and would be shifted
	 * again if drawn a second time.
	 */
	private void drawAnnotations(DocumentContext ofdDoc, PDPage pdPage, PDPageContentStream stream, PageAnnot pageAnnot) throws Exception {
		List<CTAnnotation> ans = pageAnnot.getAnnot();
		for(CTAnnotation at:ans){
			String boundary = at.getAppearance().getBoundary();
			float[] annotBounds=parseBoundary(boundary);

			CTAnnotation.Appearance appearance = at.getAppearance();
			List<CTBase> children = appearance.getTextObjectOrPathObjectOrImageObject();
			for(Object o:children){
				if(o instanceof CTPath){
					CTPath path=(CTPath) o;
					if(annotBounds!=null) path.setBoundary(mergeBoundary(annotBounds,path.getBoundary()));
					drawPath(ofdDoc, pdPage, stream, path, null,ColorMode.normal);
				}else if(o instanceof CTText){
					CTText txt=(CTText) o;
					if(annotBounds!=null) txt.setBoundary(mergeBoundary(annotBounds,txt.getBoundary()));
					drawText(ofdDoc, stream, txt, null, ColorMode.normal);
				}else if(o instanceof CTImage){
					CTImage img=(CTImage) o;
					if(annotBounds!=null) img.setBoundary(mergeBoundary(annotBounds,img.getBoundary()));
					drawImage(ofdDoc, pdPage, stream, img, ColorMode.normal, false);
				}
			}
		}
	}

	/**
	 * Moves a child boundary by the annotation origin and limits its size to what fits inside the
	 * annotation: x and y are summed, and width and height become the smaller of the child's size
	 * and the annotation size minus the child offset. Example: annotation "10 20 30 40" with child
	 * "5 5 50 10" gives "15.0 25.0 25.0 10.0". An annotation with zero width or zero height leaves
	 * the child string unchanged.
	 */
	private String mergeBoundary(float[] annotBounds, String boundStr) {
		String result=boundStr;
		if(!(annotBounds[2]==0||annotBounds[3]==0)){
			float[] appeBounds = parseBoundary(boundStr);
			float[] newBoundary=new float[4];
			newBoundary[0]=appeBounds[0]+annotBounds[0];
			newBoundary[1]=appeBounds[1]+annotBounds[1];
			newBoundary[2]=(annotBounds[2]-appeBounds[0])>appeBounds[2]?appeBounds[2]: (annotBounds[2]-appeBounds[0]);
			newBoundary[3]=(annotBounds[3]-appeBounds[1])>appeBounds[3]?appeBounds[3]: (annotBounds[3]-appeBounds[1]);
			result=newBoundary[0]+" "+newBoundary[1]+" "+newBoundary[2]+" "+newBoundary[3];
		}
		return result;
	}

	/**
	 * Splits on single spaces and parses every token, so the array has one value per token; null
	 * input gives null.
	 */
	private static float[] parseBoundary(String bound) {
		if(bound==null) return null;
		String[] bounds = bound.split(" ");
		float[] values=new float[bounds.length];
		for(int i=0;i<bounds.length;i++){
			values[i]=Float.valueOf(bounds[i]);
		}
		return values;
	}

	/**
	 * Replays the opcode array from parseAbbreviatedPath into a Java2D path, moving i past each
	 * opcode's operands so that the next loop step lands on the next opcode. Every x is multiplied
	 * by scaleX and every y by scaleY; clipToPaths passes 1 and 1 so the values stay in
	 * millimetres until its own transform.
	 */
	private static void buildGeneralPath(float[] data,GeneralPath gpath,float scaleX,float scaleY) throws Exception {
		// 路径指令编码:
		//                      (0, x1, y1)：将画笔移动至(x1, y1)
		//                      (1, x2, y2)：绘制一条从当前点至(x2，y2)的线段
		//                      (2, x2, y2)：S 指令，忽略
		//                      (3, x2, y2 x3, y3 x4, y4)：绘制一条 贝塞尔 曲线, (x2, y2) 和 (x3, y3) 为 控制点 ，(x4, y4) 为 终点
		//                      (4, x2, y2 x3, y3)：绘制一条 二次贝塞尔曲线 , (x2, y2) 为 控制点，(x3, y3) 为 终点
		//                      (5)：闭合当前子路径，就是绘制一条到上一次绘制的MOVE类型的点的直线。
		//                      (6, 七个参数)：弧线，忽略
		for(int i=0;i<data.length;i++){
        	// Opcodes are stored as floats, so the cast truncates them; an unknown value is
        	// stepped over as though it had no operands.
        	switch((int) data[i]){
        	case 0:
        		gpath.moveTo(data[i+1]*scaleX, data[i+2]*scaleY);
        		i=i+2;
        		break;
        	case 1:
        		gpath.lineTo(data[i+1]*scaleX, data[i+2]*scaleY);
        		i=i+2;
        		break;
        	case 2:
    			i=i+2;
        		break;
        	case 3:
        		gpath.curveTo(data[i+1]*scaleX, data[i+2]*scaleY, data[i+3]*scaleX, data[i+4]*scaleY, data[i+5]*scaleX, data[i+6]*scaleY);
        		i=i+6;
        		break;
        	case 4:
        		gpath.quadTo(data[i+1]*scaleX, data[i+2]*scaleY, data[i+3]*scaleX, data[i+4]*scaleY);
        		i=i+4;
        		break;
        	case 5:
        		gpath.closePath();
        		break;
        	case 6:
        		i=i+7;
        		break;
        	default:
        		break;
        	}
        }
	}

	/**
	 * Draws one path object in its own graphics state: moves the origin to the boundary's top-left
	 * corner in PDF space, flips y so that the object's downward coordinates work directly, clips
	 * to the boundary rectangle, sets cap, dash, width and join, applies clip areas, then builds
	 * the path from AbbreviatedData and paints it through applyGraphicsPath. Path coordinates are
	 * converted from millimetres to points, and of the CTM only the scale entries a and d and the
	 * translation entries e and f are read.
	 */
	private void drawPath(DocumentContext ofdDoc, PDPage page, PDPageContentStream stream, CTPath path, Res.DrawParams.DrawParam dp,ColorMode colorMode) throws Exception {
		setBoundaryRect(path.getBoundary(), boundary);
		stream.saveGraphicsState();
		// Example: a boundary y of 10 mm on a 297 mm page puts the origin at about 841.9 - 28.3 =
		// 813.5 pt; after the -1 y scale, a path y of 5 mm lands 14.2 pt lower on the page.
		stream.transform(Matrix.getTranslateInstance(boundary.x, pageRect.height - boundary.y));
		stream.transform(Matrix.getScaleInstance(1,-1));
		// The rectangle is traced in the flipped space, so its height runs downward on the page,
		// and clip() makes it the clipping region for everything that follows in this saved state.
		stream.moveTo(0,0);
		stream.lineTo(boundary.width, 0);
		stream.lineTo(boundary.width, boundary.height);
		stream.lineTo(0, boundary.height);
		stream.lineTo(0, 0);
		stream.closePath();
	    stream.clip();

		// 设置线端类型
		if (path.getCap() != null) {
			String cap = path.getCap();
			if (cap.equals("Round")) {
				stream.setLineCapStyle(1);
			}else if (cap.equals("Butt")) {
				stream.setLineCapStyle(0);
			}else if (cap.equals("Square")) {
				stream.setLineCapStyle(2);
			}
		}
		// 设置虚线形状。如果是有偶数个偶数，所有偶数值为实线，所有奇数值为空白间隔。如果是有奇数个数，数组将连接两次
		if (path.getDashPattern() != null) {
			// Dash lengths and the offset are converted from millimetres to points; for example "2
			// 1" becomes about 5.67 pt on and 2.83 pt off.
			float[] pattern = new float[path.getDashPattern().split(" ").length];
			for (int i = 0; i < pattern.length; i++) {
				pattern[i] = Float.parseFloat(path.getDashPattern().split(" ")[i]) * SCALE_MM_TO_PT;
			}
			float phase = (float) path.getDashOffset() * SCALE_MM_TO_PT;
			stream.setLineDashPattern(pattern, phase);
		}
		// 设置线宽：如果设置了CTM，线的宽度为LineWidth * CTM[0]
		float scale = 1;
		if (path.getCTM() != null) {
			float[] scaledCtm = parseScaledCtm(path.getCTM());
			scale = scaledCtm[0];
		}
		// The CTM is applied by multiplying coordinates rather than through stream.transform, so
		// the width is scaled by hand; LineWidth 0.5 mm with a CTM a of 2 gives 0.5 * 2.835 * 2,
		// which is about 2.83 pt.
		float lineWidth = (float) path.getLineWidth() * SCALE_MM_TO_PT * scale;
		stream.setLineWidth(lineWidth);
		// 设置线段的连接样式
		if (path.getJoin() != null) {
			String join = path.getJoin();
			if (join.equals("Round")) {
				stream.setLineJoinStyle(1);//圆角合并
			}else if (join.equals("Bevel")) {
				stream.setLineJoinStyle(2);//修剪掉样式
			}else if (join.equals("Miter")) {
				stream.setLineJoinStyle(0);//斜角合并
			}
		}
		// 设置剪切区域
		List<CTPath> clipPathList = collectClipPaths(path.getClips());
		// Clip areas narrow the boundary clip already set; clipToPaths reads boundary.height,
		// which still holds this path's boundary at this point.
		if (clipPathList != null) {
			clipToPaths(clipPathList,stream,path.getCTM());
			setBoundaryRect(path.getBoundary(), boundary);
		}
		// 根据路径信息绘制路径
		try {
			String abbreviatedData = path.getAbbreviatedData();

			// A path without data returns after the clip and state set-up; the finally block still
			// restores the graphics state.
			if(abbreviatedData==null){
				return;
			}
			// One cell per token is enough, because every token writes at most one cell: each
			// letter becomes one opcode cell and each number one operand cell.
			float[] data = new float[abbreviatedData.trim().split(" ").length];
			String[] ds = abbreviatedData.trim().split(" ");
			// 按照格式将路径数据转为绘制坐标
			int idx=0;
			for (int j = 0; j < ds.length; j++) {
				String t = ds[j];
				switch (t) {
			    case "M":
			    	data[idx++]=0f;
			    	data[idx++] = Float.parseFloat(ds[j+1]) * SCALE_MM_TO_PT;
					data[idx++] = Float.parseFloat(ds[j+2]) * SCALE_MM_TO_PT;
					j=j+2;
					break;
			    case "L":
			    	data[idx++]=1f;
			    	data[idx++] = Float.parseFloat(ds[j+1]) * SCALE_MM_TO_PT;
					data[idx++] = Float.parseFloat(ds[j+2]) * SCALE_MM_TO_PT;
					j=j+2;
					break;
			    case "S":
			    	data[idx++]=2f;
			    	data[idx++] = Float.parseFloat(ds[j+1]) * SCALE_MM_TO_PT;
					data[idx++] = Float.parseFloat(ds[j+2]) * SCALE_MM_TO_PT;
					j=j+2;
					break;
			    case "B":
			    	data[idx++]=3f;
			    	data[idx++] = Float.parseFloat(ds[j+1]) * SCALE_MM_TO_PT;
					data[idx++] = Float.parseFloat(ds[j+2]) * SCALE_MM_TO_PT;
					data[idx++] = Float.parseFloat(ds[j+3]) * SCALE_MM_TO_PT;
					data[idx++] = Float.parseFloat(ds[j+4]) * SCALE_MM_TO_PT;
					data[idx++] = Float.parseFloat(ds[j+5]) * SCALE_MM_TO_PT;
					data[idx++] = Float.parseFloat(ds[j+6]) * SCALE_MM_TO_PT;
					j=j+6;
			    	break;
			    case "Q":
			    	data[idx++]=4f;
			    	data[idx++] = Float.parseFloat(ds[j+1]) * SCALE_MM_TO_PT;
					data[idx++] = Float.parseFloat(ds[j+2]) * SCALE_MM_TO_PT;
					data[idx++] = Float.parseFloat(ds[j+3]) * SCALE_MM_TO_PT;
					data[idx++] = Float.parseFloat(ds[j+4]) * SCALE_MM_TO_PT;
    				j=j+4;
					break;
			    case "C":
			    	data[idx++]=5f;
			    	break;
			    case "A":
			    	// Arc operands are stored without conversion; the drawing loop skips them, so
			    	// arcs produce no segment.
			    	data[idx++]=6f;
			    	data[idx++] = Float.parseFloat(ds[j+1]);
			    	data[idx++] = Float.parseFloat(ds[j+2]);
			    	data[idx++] = Float.parseFloat(ds[j+3]);
			    	data[idx++] = Float.parseFloat(ds[j+4]);
			    	data[idx++] = Float.parseFloat(ds[j+5]);
			    	data[idx++] = Float.parseFloat(ds[j+6]);
			    	data[idx++] = Float.parseFloat(ds[j+7]);
		    	    j = j+7;
			    	break;
				}
			}

			// Each point is drawn as data * scale + offset, with the scale from CTM a and d and
			// the offset from e and f in points; for example, x 10 mm (28.35 pt) with a 0.5 and e
			// 4 mm gives 14.17 + 11.34, about 25.5 pt.
			String ctm = path.getCTM();
			float[] floatCTM=null;
			float x=0;
			float y=0;
			float xScale = 1;
			float yScale = 1;
			if(ctm!=null) {
				String[] ctmArray = ctm.split(" ");
				floatCTM = new float[ctmArray.length];
				for (int i = 0; i < floatCTM.length; i++) {
					floatCTM[i] = Float.parseFloat(ctmArray[i]);
				}
			}
			if(floatCTM!=null) {
				xScale = floatCTM[0];
				yScale = floatCTM[3];
				x = floatCTM[4] * SCALE_MM_TO_PT;
				y = floatCTM[5] * SCALE_MM_TO_PT;
			}
			//画笔
			for(int i=0;i<data.length;i++){
				// Same operand layout as buildGeneralPath, but the segments are written straight
				// into the content stream.
				switch((int) data[i]){
				case 0:
					stream.moveTo(data[i+1]*xScale+x, data[i+2]*yScale+y);
					i=i+2;
					break;
				case 1:
					stream.lineTo(data[i+1]*xScale+x, data[i+2]*yScale+y);
					i=i+2;
					break;
				case 2:
					i=i+2;
					break;
				case 3:
					stream.curveTo(data[i+1]*xScale+x, data[i+2]*yScale+y, data[i+3]*xScale+x, data[i+4]*yScale+y, data[i+5]*xScale+x, data[i+6]*yScale+y);
					i=i+6;
					break;
				case 4:
					// curveTo1 emits a cubic whose second control point equals the end point, so
					// the quadratic control point serves as the first control point.
					stream.curveTo1(data[i+1]*xScale+x, data[i+2]*yScale+y, data[i+3]*xScale+x, data[i+4]*yScale+y);
					i=i+4;
					break;
				case 5:
					stream.closePath();
					break;
				case 6:
					i=i+7;
					break;
				default:
					break;
				}
			}
			//颜色
			applyGraphicsPath(stream, path, dp, colorMode);
		} finally {
			// Restoring drops the boundary clip, the transforms and the line settings, so the next
			// object starts from the page's own state.
			stream.restoreGraphicsState();
		}
	
	}

	/**
	 * Points per millimetre, 72 / 25.4, which is about 2.8346.
	 */
	private static final float SCALE_MM_TO_PT = (float) (72.0 / 25.4);
	/**
	 * Glyph outline sources per PDFont, built on first use in drawText; clearFontCaches does not
	 * clear them.
	 */
	private final Map<PDFont, GlyphSource> glyphProviders = new HashMap<PDFont, GlyphSource>();
	/**
	 * Assigned in the static block; clipToPaths uses it when a clip has no CTM.
	 */
	private static final AffineTransform mmToPtTransform;
	
	/**
	 * Draws one text object in one of two ways. When its first TextCode contains the ¤ character,
	 * glyph ids from the CGTransform are looked up in the font and each glyph outline is filled as
	 * a path; otherwise the TextCode characters are shown as PDF text, with fill, stroke and
	 * colours taken from the object and then from the DrawParam. The font is tried in this order:
	 * the ofdDoc.pdFonts cache, the embedded font file parsed as TrueType and then loaded as a
	 * simple TrueType font, an installed font with the same name, and finally the fallback font.
	 */
	private void drawText(DocumentContext ofdDoc, PDPageContentStream stream, CTText txtObj, DrawParam dp, ColorMode colorMode) throws Exception {
		// Only the first TextCode decides the ¤ test and drives the character branch.
		TextCode t = null;
		for (Object child : txtObj.getCGTransformAndTextCode()) {
			if (child instanceof TextCode) {
				t = (TextCode) child;
				break;
			}
		}
		// 将路径当做填充区：适合如阴影和轮廓；路径当做绘制轮廓：适合如边框
		// Glyph outlines are only filled, so glyph text that is not filled is left out.
		if (!txtObj.isFill() && (!txtObj.isStroke() || t.getValue().contains("¤"))) {
			return;
		}
		long fontId = txtObj.getFont();
		// pdFonts is keyed by font resource id, so each font is loaded once per source document.
		PDFont pdFont = ofdDoc.pdFonts.get(fontId);
		String fontName = null;
		if (pdFont == null) {
			CTFont font = OfdReader.findFont(ofdDoc, fontId);
			if(font!=null){
				InputStream stm = reader.openFontStream(ofdDoc, fontId);
				if(stm!=null){
					try {
						// 嵌入字体
						TrueTypeFont ttFont=new TTFParser(true).parse(stm);
						// Loaded into the current document and cached so that later text objects
						// with the same font id reuse it.
						pdFont=PDType0Font.load(document,ttFont,true);
						ofdDoc.pdFonts.put(fontId,pdFont);
						
					} catch (Exception ex) {
						// 回退为 TrueType 字体加载
						try {
							// The stream is opened again because the first parse consumed it; a
							// font loaded this way is not stored in pdFonts, so the next object
							// with this id tries embedding again.
							pdFont=PDTrueTypeFont.loadTTF(document,reader.openFontStream(ofdDoc, fontId));
						}catch (Exception e){
							e.printStackTrace();
						}
						System.err.println("embed font fail:"+fontId+":"+ex);
						ex.printStackTrace();
					}
				} else {
					// Without an embedded file, the font is looked up by name among installed
					// fonts.
					fontName = font.getFontName();
				}
			}
		}
		// Whatever is chosen here, the fallback included, is cached under the font id.
		if(pdFont==null){
			pdFont = loadFont(document, fontName);
			if(pdFont==null){
				pdFont = fallbackPdFont;
			}
			ofdDoc.pdFonts.put(fontId,pdFont);
		}

		// b, c and f change sign below because the source y axis points down, while e and f are
		// already in points; for example CTM "1 0 0 1 5 10" becomes a translation of 14.17 and
		// -28.35 pt.
		float[] scaledCtm = parseScaledCtm(txtObj.getCTM());
		// The CTM in PDF space, y pointing up
		Matrix ctm = scaledCtm == null ? null : new Matrix(scaledCtm[0],-scaledCtm[1],-scaledCtm[2],scaledCtm[3],scaledCtm[4],-scaledCtm[5]);
		// The object's origin in points, used by both drawing branches below.
		setBoundaryRect(txtObj.getBoundary(), boundary);
		
		// 路径字体绘制
		if(pdFont!=null && t.getValue().contains("¤")){
			// Glyph outlines are scaled by fontSize / 1000; a size of 3.5 mm, about 9.92 pt, gives
			// a factor of 0.00992.
			float fontSize = (float) txtObj.getSize() * SCALE_MM_TO_PT;
			float scale = fontSize / 1000;
			// 按字体缓存字形提供者
			GlyphSource glp = glyphProviders.get(pdFont);
			if (glp == null) {
				if (pdFont instanceof PDTrueTypeFont) {
					glp = new TrueTypeGlyphs((PDTrueTypeFont) pdFont);
				} else if (pdFont instanceof PDType1Font) {
					glp = new Type1Glyphs((PDType1Font) pdFont);
				} else if (pdFont instanceof PDType1CFont) {
					glp = new Type1Glyphs((PDType1CFont) pdFont);
				} else if (pdFont instanceof PDType0Font) {
					PDType0Font t0 = (PDType0Font) pdFont;
					if (t0.getDescendantFont() instanceof PDCIDFontType2) {
						glp = new TrueTypeGlyphs(t0);
					} else if (t0.getDescendantFont() instanceof PDCIDFontType0) {
						glp = new CidGlyphs((PDCIDFontType0) t0.getDescendantFont());
					}
				} else {
					throw new IllegalStateException("Bad font type: " + pdFont.getClass().getSimpleName());
				}
				if (glp != null) {
					glyphProviders.put(pdFont, glp);
				}
				if (glp == null) {
					throw new UnsupportedOperationException("No font for " + pdFont.getName());
				}
			}
			
			float dx = 0, dy = 0;
			String[] glyphs = null;
			Float[] dxArray = null;
			Float[] dyArray = null;
			// If several CGTransform or TextCode entries exist, the last of each wins, so only one
			// glyph list and one start offset are used.
			for (Object obj : txtObj.getCGTransformAndTextCode()) {
				if (obj instanceof CTCGTransform) {
					CTCGTransform ctg = (CTCGTransform) obj;
					glyphs = ctg.getGlyphs().split(" ");
				} else if (obj instanceof TextCode) {
					TextCode tc = (TextCode) obj;
					// The start offsets X and Y are millimetres from the boundary origin; Y is
					// negated below because PDF y points up.
					dx = tc.getX() != null ? tc.getX().floatValue() * SCALE_MM_TO_PT : 0;
					dy = tc.getY() != null ? tc.getY().floatValue() * SCALE_MM_TO_PT : 0;
					dxArray = parseDeltas(tc.getDeltaX());
					dyArray = parseDeltas(tc.getDeltaY());
				}
			}
			
			// Without a CGTransform there are no glyph ids, so nothing is drawn even though the
			// value contains ¤.
			if (glyphs == null || glyphs.length == 0) {
				return;
			}
			
			stream.saveGraphicsState();
			// In grey mode, or when there is no fill colour, the glyphs are filled black.
			if (!ColorMode.grey.equals(colorMode) && txtObj.getFillColor() != null) {
				applyColor(stream, txtObj.getFillColor(), true);
			} else {
				stream.setNonStrokingColor(0, 0, 0);
			}
			// Transforms compose in order: move to the boundary origin, apply the CTM, shift by
			// the start offset, then step by each delta before every glyph after the first; the
			// steps accumulate because they all stay in the same graphics state.
			stream.transform(new Matrix(1, 0, 0, 1, boundary.x, pageRect.height - boundary.y));
			if (ctm != null) {
				stream.transform(ctm);
			}
			if (dx != 0.0f || dy != 0.0f) {
				stream.transform(new Matrix(1, 0, 0, 1, dx, -dy));
			}
			for (int i = 0; i < glyphs.length; i++) {
				// Glyph 0 sits at the start offset, and glyph i moves by the delta at i-1 from the
				// glyph before it; with DeltaX "g 3 2" each step is about 5.67 pt.
				if (i != 0) {
					if (dxArray != null) {
						stream.transform(new Matrix(1, 0, 0, 1, dxArray[i-1], 0));
					}
					if (dyArray != null) {
						stream.transform(new Matrix(1, 0, 0, 1, 0, -dyArray[i-1]));
					}
				}
				// Glyph entries are decimal glyph ids into the font, not character codes.
				int gid = Integer.valueOf(glyphs[i]);
				GeneralPath gp = glp.getGlyphPath(gid);
				FontFileInfo.writePath(gp, stream, scale);
			}
			stream.restoreGraphicsState();

		} else {
			// A stroke counts only when it has a stroke colour. The DrawParam supplies colours
			// only when the object gives neither a usable fill nor a stroke, and in grey mode
			// everything is filled black.
			CTColor fillColor = txtObj.getFillColor();
			CTColor strokeColor = txtObj.getStrokeColor();
			boolean fill = txtObj.isFill();
			boolean stroke = txtObj.isStroke() && strokeColor != null;
		
			if(!ColorMode.grey.equals(colorMode)){
				if (!fill || fillColor == null) {
					if (!stroke) {
						if(dp!=null){
							if(dp.getFillColor()!=null){
								//如果dp中设置了fill颜色，则修改
								fill = true;
								fillColor = dp.getFillColor();
							}
							if(dp.getStrokeColor()!=null){
								//如果dp中设置了stroke颜色，则修改
								stroke = true;
								strokeColor = dp.getStrokeColor();
							}
						}
					}
				}
		
				// Example: fill with no colour and no stroke renders a black fill; neither fill
				// nor stroke also renders a black fill, so the text stays visible.
				if(fill){
					if(stroke){
						stream.setRenderingMode(RenderingMode.FILL_STROKE);
						//如果fill为true，且fillColor不为空，则进行设置
						if(fillColor!=null) {
							applyColor(stream, fillColor, true);
						}else {
							stream.setNonStrokingColor(0, 0, 0);
						}
						applyColor(stream, strokeColor, false);
					}else{
						stream.setRenderingMode(RenderingMode.FILL);
						if(fillColor!=null) {
							applyColor(stream, fillColor, true);
						}else {
							stream.setNonStrokingColor(0, 0, 0);
						}
					}
				}else{
					if(stroke){
						stream.setRenderingMode(RenderingMode.STROKE);
						applyColor(stream, strokeColor, false);
					}else{
						stream.setStrokingColor(0, 0, 0);
						stream.setNonStrokingColor(0, 0, 0);
						stream.setRenderingMode(RenderingMode.FILL);
					}
				}
			}else{
				stream.setStrokingColor(0, 0, 0);
				stream.setNonStrokingColor(0, 0, 0);
				stream.setRenderingMode(RenderingMode.FILL);
			}
			
			
			// X and Y place the first character relative to the boundary origin; Y is subtracted
			// because it measures downward.
			float dx = t.getX() != null ? t.getX().floatValue() * SCALE_MM_TO_PT : 0;
			float dy = t.getY() != null ? t.getY().floatValue() * SCALE_MM_TO_PT : 0;
			float fontSize = (float) txtObj.getSize() * SCALE_MM_TO_PT;
			// A zero line width leaves the stream's current width unchanged.
			if (txtObj.getLineWidth() != 0) {
				float lineWidth = (float) txtObj.getLineWidth() * SCALE_MM_TO_PT;
				stream.setLineWidth(lineWidth);
			}
	
			// CTM: 首先移动坐标轴原点，按新原点位置设置状态，然后基于新原点移动开始画图，要嵌套 saveGraphicsState 与 restoreGraphicsState
			if (scaledCtm != null) {
				stream.saveGraphicsState();
				stream.transform(new Matrix(1, 0, 0, 1, boundary.x, pageRect.height - boundary.y));//移动坐标轴(原点位置变换)
				stream.beginText();
				stream.setFont(pdFont, fontSize);
				stream.setTextMatrix(ctm);
				stream.newLineAtOffset(dx, -dy);
			} else {
				float x = boundary.x + dx;
				float y = pageRect.height - boundary.y - dy;
				stream.beginText();
				stream.setFont(pdFont, fontSize);
				stream.newLineAtOffset(x, y);
				// Apply italic skew
				if (txtObj.isItalic()) {
					// setTextMatrix replaces the matrix that newLineAtOffset set, so the
					// translation x, y is repeated here; 0.2 is the horizontal shear per unit of
					// height.
					stream.setTextMatrix(new Matrix(1, 0, 0.2f, 1, x, y));
				}
			}
			// Apply bold weight: fill and stroke
			if (txtObj.getWeight() > 400) {
				if (ColorMode.grey.equals(colorMode)) {
					stream.setStrokingColor(0, 0, 0);
				} else if (fill) {
					if (fillColor != null) applyColor(stream, fillColor, false);
					else { stream.setStrokingColor(0,0,0); stream.setNonStrokingColor(0,0,0); }
				} else {
					if (strokeColor != null) applyColor(stream, strokeColor, true);
					else { stream.setStrokingColor(0,0,0); stream.setNonStrokingColor(0,0,0); }
				}
				stream.setRenderingMode(RenderingMode.FILL_STROKE);
			}
			
			// 设置字符横向偏移
			Float[] deltaX = parseDeltas(t.getDeltaX(), t.getValue().length());
			// 设置字符纵向偏移
			Float[] deltaY = parseDeltas(t.getDeltaY(), t.getValue().length());
			// 设置 字符内容
			String value = t.getValue();
	
			// HScale is a fraction while the PDF horizontal scaling takes a percentage, so 0.8
			// becomes 80; it is reset to 100 after endText so later text is unaffected.
			if (txtObj.getHScale() != 1.0) {
				stream.setHorizontalScaling((float) txtObj.getHScale() * 100);
			}
			// Without deltas the whole string is shown at once and the font's own advances space
			// the characters.
			if (deltaX == null && deltaY == null) {
				try {
					stream.showText(value);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				// Each later character is placed with a newLineAtOffset relative to the previous
				// character's start, so the font advance is not used; len is the shorter of the
				// delta list and the remaining characters, and characters beyond it are not drawn.
				// Example: "ABC" with DeltaX "3 3" puts B and C 8.5 pt apart. If showText throws,
				// the exception is printed and the remaining characters are skipped.
				int len = Math.min(deltaX != null ? deltaX.length : deltaY.length, value.length() - 1);
				try {
					stream.showText(value.substring(0, 1));
					for (int i = 0; i < len; i++) {
						stream.newLineAtOffset(deltaX != null ? deltaX[i] : 0, deltaY != null ? -deltaY[i] : 0);
						stream.showText(value.substring(i + 1, i + 2));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			// The text object is ended in both branches, even after a showText failure.
			stream.endText();
			if (txtObj.getHScale() != 1.0) {
				stream.setHorizontalScaling(100);
			}
	
			if (scaledCtm != null) {
				// Paired with saveGraphicsState above
				stream.restoreGraphicsState();
			}
		}
	}

	/**
	 * Parses the six-number CTM "a b c d e f", converting only the translation e and f from
	 * millimetres to points and leaving the other entries as they are; null gives null. Example:
	 * "1 0 0 1 10 0" gives 1, 0, 0, 1, 28.35, 0.
	 */
	private static float[] parseScaledCtm(String value) {
		if (value == null) {
			return null;
		}
		String[] parts = value.split(" ");
		float[] m = new float[parts.length];
		for (int i = 0; i < m.length; i++) {
			if (i == 4 || i == 5) {
				m[i] = Float.parseFloat(parts[i]) * SCALE_MM_TO_PT;
			} else {
				m[i] = Float.parseFloat(parts[i]);
			}
		}
		return m;
	}
	
	/**
	 * Draws an image resource inside its boundary, in its own graphics state. The image is decoded
	 * with ImageIO, made grey in grey mode, stripped of its white background when it belongs to a
	 * seal, then embedded losslessly. With clip areas it clips to the boundary and the clip paths
	 * and fills the boundary; with a CTM it clips to the boundary and places the image through the
	 * scaled CTM; otherwise it fills the boundary. Every failure, including unreadable image data,
	 * is printed and the image is skipped.
	 */
	private void drawImage(DocumentContext ofdDoc, PDPage page, PDPageContentStream stream, CTImage imgObj,ColorMode colorMode, boolean isSignImage) throws Exception {
		
		stream.saveGraphicsState();
		
		try {
			InputStream is = reader.openMediaStream(ofdDoc, imgObj.getResourceID());
			// A missing resource draws nothing; the return still passes through finally, which
			// restores the state saved above.
			if (is == null) {
				return;
			}
			BufferedImage img = ImageIO.read(is);
			is.close();
			// ColorConvertOp with a null destination creates a new grey image of the same size as
			// the result.
			if(ColorMode.grey.equals(colorMode)){
				ColorSpace srcspace = ColorSpace.getInstance(ColorSpace.CS_GRAY);
				 ColorConvertOp op=new ColorConvertOp(srcspace, null);
				 img=op.filter(img,null);
			}
			if(isSignImage){
				img=FontFileInfo.removeWhiteBackground(img);
			}
			PDImageXObject pdImage = LosslessFactory.createFromImage(document, img);
			// 设置区域
			setBoundaryRect(imgObj.getBoundary(),boundary);

			float x=boundary.x;
			// PDF images are placed by their lower-left corner; for example a top of 20 mm and a
			// height of 30 mm on a 297 mm page gives 841.9 - 56.7 - 85.0, about 700.2 pt.
			float y=pageRect.height-boundary.y-boundary.height;
			
			List<CTPath> clipPathList = collectClipPaths(imgObj.getClips());

			// 如有剪切区，则先绘制剪切区
			if (clipPathList != null) {
				stream.transform(Matrix.getTranslateInstance(x, y));

				stream.moveTo(0,0);
				stream.lineTo(boundary.width,0);
				stream.lineTo(boundary.width,boundary.height);
				stream.lineTo(0,boundary.height);
				stream.lineTo(0,0);
				stream.closePath();
			    stream.clip();

				// clipToPaths mirrors clip coordinates with boundary.height, which still holds
				// this image's boundary here.
				clipToPaths(clipPathList,stream,imgObj.getCTM());
				setBoundaryRect(imgObj.getBoundary(),boundary);
				stream.drawImage(pdImage, 0,0, boundary.width, boundary.height);
			} else if (imgObj.getCTM() != null) {
				stream.transform(Matrix.getTranslateInstance(x, y));

				stream.moveTo(0,0);
				stream.lineTo(boundary.width,0);
				stream.lineTo(boundary.width,boundary.height);
				stream.lineTo(0,boundary.height);
				stream.lineTo(0,0);
				stream.closePath();
			    stream.clip();

				//	第一个参数和第四个参数控制缩放，
				//	第五个参数和第六个参数控制平移，
				//	第二个参数和第三个参数控制旋转。
				float[] scaledCtm = parseScaledCtm(imgObj.getCTM());

				// 需要乘以高度宽度缩放
				Matrix m = new Matrix(scaledCtm[0] * SCALE_MM_TO_PT / this.boundary.width,-scaledCtm[1],-scaledCtm[2],scaledCtm[3] * SCALE_MM_TO_PT / this.boundary.height,scaledCtm[4],scaledCtm[5]);
				// drawImage below stretches the image to the boundary size, so dividing a and d by
				// that size cancels the stretch and leaves a scale of a converted to points; a
				// boundary 50 mm wide (141.7 pt) with a of 50 gives 50 * 2.835 / 141.7 = 1, so the
				// image ends up 141.7 pt wide. b and c change sign for the y flip, and e and f are
				// used as points.
				stream.transform(m);
				stream.drawImage(pdImage, 0,0, boundary.width, boundary.height);
			}else {
				// Without clips or a CTM the image is stretched to fill the boundary, and no clip
				// is set.
				stream.transform(Matrix.getTranslateInstance(x,y));
				stream.drawImage(pdImage, 0, 0, boundary.width, boundary.height);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		} finally {
			// Restoring removes the translation and clip, so the next object starts from the page
			// state.
			stream.restoreGraphicsState();
		}
	}
	
	// 按剪切路径设置剪切区域，每加入一条路径就按累积的区域剪切一次
	private void clipToPaths(List<CTPath> clipPathList, PDPageContentStream stream, String ctm) throws Exception {
		// Clip path data stays in millimetres, is offset by the clip's own boundary, and is
		// unioned into one Area; after each addition the union is converted through the CTM, with
		// all six entries multiplied by SCALE_MM_TO_PT, or through mmToPtTransform when there is
		// no CTM, then traced with mirrored y and applied as a clip. Because every CTM entry is
		// scaled, an identity CTM gives the same scale as mmToPtTransform, with a of 1 becoming
		// 2.835.
		float[] floatCTM=null;
		if(ctm!=null) {
			String[] ctmArray = ctm.split(" ");
			floatCTM = new float[ctmArray.length];
			for (int i = 0; i < floatCTM.length; i++) {
				floatCTM[i] = Float.parseFloat(ctmArray[i]) * SCALE_MM_TO_PT;
			}
		}
		AffineTransform at=null;
		if(floatCTM!=null){
			at=new AffineTransform(floatCTM[0], floatCTM[1], floatCTM[2], floatCTM[3], floatCTM[4], floatCTM[5]);
		}
		if(at==null){
			at=mmToPtTransform;
		}
		Area area = new Area();
		for (CTPath clipPath : clipPathList) {
			// Clips without a Boundary are skipped entirely.
			if (clipPath.getBoundary() != null) {
				float[] data = parseAbbreviatedPath(clipPath.getAbbreviatedData());
				GeneralPath gpath = new GeneralPath();
				buildGeneralPath(data, gpath, 1, 1);

				float[] clipBoundary=parseBoundary(clipPath.getBoundary());
				// The clip path is shifted by its boundary origin, still in millimetres, before
				// the transform to points.
				gpath.transform(AffineTransform.getTranslateInstance(clipBoundary[0], clipBoundary[1]));
				Area pathArea=new Area(gpath);
				area.add(pathArea);

				PathIterator  pi=area.getPathIterator(at);
				float[] coords=new float[6];

				while(!pi.isDone()){
					int segType= pi.currentSegment(coords);
					switch (segType){
						case PathIterator.SEG_MOVETO:
							// Each y is mirrored as boundary.height minus y within the caller's
							// current space; with a 28.35 pt tall boundary, a clip point at y 0 is
							// emitted at 28.35.
							stream.moveTo(coords[0],boundary.height-coords[1]);
							break;
						case PathIterator.SEG_LINETO:
							stream.lineTo(coords[0],boundary.height-coords[1]);
							break;
						case PathIterator.SEG_QUADTO:
							stream.curveTo1(coords[0],boundary.height-coords[1],coords[2],boundary.height-coords[3]);
							break;
						case PathIterator.SEG_CUBICTO:
							stream.curveTo(coords[0],boundary.height-coords[1],coords[2],boundary.height-coords[3],coords[4],boundary.height-coords[5]);
							break;
						case PathIterator.SEG_CLOSE:
							stream.closePath();
							break;
						default:
							// Area iterators yield only the five standard segment types, so this
							// branch serves only as a guard.
							throw new Error("invalid segmentType:" + segType);
					}
					pi.next();
				}
				stream.closePath();
				stream.clip();
			}
		}
	}

	/**
	 * Flattens the paths of every Area of every Clip into one list in document order; returns null
	 * rather than an empty list when there are no clips or no areas, and callers use that null to
	 * skip clipping.
	 */
	private static List<CTPath> collectClipPaths(Clips cps) throws Exception {
		List<CTPath> clipPathList = null;
		if (cps != null && cps.getClip() != null) {
			for (CTClip c : cps.getClip()) {
				if (c.getArea() != null) {
					for (CTClip.Area clipArea : c.getArea()) {
						if (clipPathList == null) {
							clipPathList = new ArrayList<CTPath>();
						}
						CTPath path = clipArea.getPath();
						clipPathList.add(path);
					}
				}
			}
		}
		return clipPathList;
	}

	/**
	 * Draws each signature whose page reference equals the id of page index i. A seal of type ofd
	 * is itself a document: its stream is copied to a temporary file, opened with a second
	 * OfdReader, and every page is drawn once per boundary, shifted to that boundary, with the
	 * requested mode and white backgrounds removed from its images. Other seal types are decoded
	 * as images, made grey for grey and insertGImg, and stretched into each boundary; only png
	 * also has its white background removed and is copied into an ARGB image. In the insert modes
	 * a stamp.png beside the code location is drawn at the last boundary.
	 */
	private void drawSignatures(DocumentContext ofdDoc, PDPage pdPage, PDPageContentStream stream, int i,ColorMode currentMode) throws Exception {
		BufferedImage image;
		for (SignatureInfo sign : ofdDoc.items) {
			// pageIdByIndex holds ids only for converted pages, so seals are drawn only on pages
			// inside the range.
			if (sign.pageRef.equals(this.pageIdByIndex.get(i))) {
				PDImageXObject pdImage=null;
				if (sign.sealType != null && sign.sealType.toLowerCase().equals("ofd")) {
					// A random prefix gives each seal its own temporary file, which finally
					// deletes even when drawing fails.
					String seal=UUID.randomUUID().toString();
					File tmpFile = File.createTempFile(seal, "ofd");
					OutputStream os = new FileOutputStream(tmpFile);
					OfdReader r = new OfdReader();
					try {
						// The copy consumes sign.sealStream, so the seal bytes are read only from
						// the temporary file afterwards.
						FontFileInfo.copyStream(sign.sealStream, os);
						os.close();
					
						r.open(tmpFile);
						List<DocumentContext> docs = r.getDocuments();
						for (String boundary : sign.boundaries) {// render 签章多次
							setBoundaryRect(boundary, this.boundary);
							stream.saveGraphicsState();

							// Only the boundary offset is applied here; this.boundary is
							// overwritten by the seal's own objects while they draw and is reset
							// from the next boundary string at the top of each iteration.
							stream.transform(Matrix.getTranslateInstance(this.boundary.x, -this.boundary.y));
							
							for (DocumentContext ord : docs) {
								List<Page> sps = r.listPages(ord);
								for (Page p : sps) {
									drawPageContent(p, ord, pdPage, stream, currentMode,true);
								}
							}
							stream.restoreGraphicsState();
						}
					} catch(Exception ex) {
						ex.printStackTrace();
						// Failures are printed and rethrown, so a seal that cannot be drawn stops
						// the whole conversion once cleanup has run.
						throw ex;
					} finally {
						// os is closed again here in case the copy threw before its own close;
						// closing a file stream a second time has no effect.
						os.close();
						r.close();
						tmpFile.delete();
					}
				}else if(sign.sealType!=null && sign.sealType.equals("png")){
					image = ImageIO.read(sign.sealStream);
					if(currentMode.equals(ColorMode.grey) || currentMode.equals(ColorMode.insertGImg)){
						ColorSpace srcspace = ColorSpace.getInstance(ColorSpace.CS_GRAY);
						 ColorConvertOp op=new ColorConvertOp(srcspace, null);
						 image=op.filter(image,null);
					}
					image=FontFileInfo.removeWhiteBackground(image);
					// Copying into a TYPE_INT_ARGB image gives LosslessFactory an image with an
					// alpha channel.
					BufferedImage bi = new BufferedImage(image.getWidth(),image.getHeight(),BufferedImage.TYPE_INT_ARGB);
					Graphics g=bi.getGraphics();
					g.drawImage(image, 0,0,null);
					g.dispose();

					pdImage = LosslessFactory.createFromImage(document, bi);
				}else{
					image = ImageIO.read(sign.sealStream);
					if(currentMode.equals(ColorMode.grey) || currentMode.equals(ColorMode.insertGImg)){
						ColorSpace srcspace = ColorSpace.getInstance(ColorSpace.CS_GRAY);
						 ColorConvertOp op=new ColorConvertOp(srcspace, null);
						 image=op.filter(image,null);
					}
					pdImage = LosslessFactory.createFromImage(document, image);
				}

				for (String boundary : sign.boundaries) {// render 签章多次
					if (pdImage != null) {
						setBoundaryRect(boundary, this.boundary);
						
						// The same lower-left conversion as drawImage, done again for every
						// boundary of the signature.
						float y = pageRect.height - this.boundary.y - this.boundary.height;
						stream.drawImage(pdImage, this.boundary.x, y, this.boundary.width, this.boundary.height);
					}
				}

				if(currentMode.equals(ColorMode.insertGImg) || currentMode.equals(ColorMode.insertRImg)){
					PDImageXObject sealImage= null;
					// The stamp is looked up in the directory that contains the code source
					// location, such as the folder holding the jar; if the file is absent, nothing
					// is drawn.
					String path = PdfWriter.class.getProtectionDomain().getCodeSource().getLocation().getFile();
					File parentPath = new File(path).getParentFile();
					File sealFile = new File(parentPath,"stamp.png");
					if(sealFile.exists()) {
						BufferedImage bufImage = ImageIO.read(sealFile);
						sealImage = LosslessFactory.createFromImage(document, bufImage);
					}

					if(sealImage!=null){
						// Drawn at its pixel size in points, 5 pt left of the last boundary's left
						// edge, with its top edge at that boundary's top.
						stream.drawImage(sealImage, this.boundary.x-5,pageRect.height-this.boundary.y-sealImage.getHeight());
					}
				}
			}
		}
	}

	/**
	 * Parses "x y width height" in millimetres into rect in points, keeping y measured downward
	 * from the page top so that callers flip it themselves. Example: "10 20 30 40" gives 28.35,
	 * 56.69, 85.04 and 113.39.
	 */
	private static void setBoundaryRect(String boundary, Rectangle2D.Float rect) {
		String[] parts = boundary.split(" ");
		rect.x = Float.parseFloat(parts[0]) * SCALE_MM_TO_PT;
		rect.y = Float.parseFloat(parts[1]) * SCALE_MM_TO_PT;
		rect.width = Float.parseFloat(parts[2]) * SCALE_MM_TO_PT;
		rect.height = Float.parseFloat(parts[3]) * SCALE_MM_TO_PT;
	}

	/**
	 * No limit on g-run expansion, used for glyph deltas.
	 */
	private static Float[] parseDeltas(String deltas) {
		return parseDeltas(deltas, Integer.MAX_VALUE);
	}

	/**
	 * Parses a delta list where a plain number is one delta and "g n v" stands for n copies of v;
	 * every value goes from millimetres to points, and null gives null. maxRepeated caps only the
	 * values produced by g runs. Example: "1 g 2 0.5" gives 2.83, 1.42 and 1.42.
	 */
	private static Float[] parseDeltas(String deltas, int maxRepeated) {
		if (deltas == null) {
			return null;
		}
		String[] parts = deltas.split(" ");
		List<Float> values = new ArrayList<>();
		for (int i = 0; i < parts.length; i++) {
			if ("g".equals(parts[i])) {
				int count = Integer.valueOf(parts[i+1]);
				for (int j = 0; j < count && values.size() < maxRepeated; j++) {
					values.add(Float.parseFloat(parts[i+2]) * SCALE_MM_TO_PT);
				}
				i = i + 2;
			} else {
				values.add(Float.parseFloat(parts[i]) * SCALE_MM_TO_PT);
			}
		}
		return values.toArray(new Float[values.size()]);
	}

	/**
	 * Reads Value as space-separated integers: one value is used for all three RGB components and
	 * three values as RGB; any other count, such as four values, sets nothing, and a null colour
	 * or value is ignored.
	 */
	private static void applyColor(PDPageContentStream stream, CTColor color, boolean fill) throws Exception {
		if(color == null || color.getValue() == null)
			return;
		int[] c = new int[color.getValue().split(" ").length];
		
		for (int i = 0; i < c.length; i++) {
			c[i] = Integer.parseInt(color.getValue().split(" ")[i]);
		}
		if (fill) {
			if (c.length == 1) {
				stream.setNonStrokingColor(c[0], c[0], c[0]);
			} else if (c.length == 3) {
				stream.setNonStrokingColor(c[0], c[1], c[2]);
			}
		} else {
			if (c.length == 1) {
				stream.setStrokingColor(c[0], c[0], c[0]);
			} else if (c.length == 3) {
				stream.setStrokingColor(c[0], c[1], c[2]);
			}
		}
	}

	/**
	 * Paints the path already built in the stream. Grey mode paints in black using the path's own
	 * fill and stroke flags. Otherwise, when the path asks for neither, the DrawParam's colours
	 * switch fill or stroke on, a stroke without a colour defaults to black, and the colours are
	 * set before painting. An alpha below 255 becomes a constant alpha in an extended graphics
	 * state, for example 128 becomes about 0.502, for whichever of fill and stroke is painted.
	 */
	private static void applyGraphicsPath(PDPageContentStream stream, CTPath path, DrawParam dp,ColorMode colorMode) throws Exception {
		int alpha = path.getAlpha();
		CTColor fillColor = path.getFillColor();
		CTColor strokeColor = path.getStrokeColor();
		// Fill counts only with a colour, so a filled path without a FillColor is treated as
		// unfilled and may take the DrawParam fill instead.
		boolean fill = path.isFill() && fillColor != null;
		boolean stroke = path.isStroke();
		
		if(ColorMode.grey.equals(colorMode)){
			stream.setStrokingColor(0, 0, 0);
			stream.setNonStrokingColor(0, 0, 0);
		
			if(fill){
				if(stroke){
					stream.setRenderingMode(RenderingMode.FILL_STROKE);
					if(alpha!=255){
						PDExtendedGraphicsState state = new PDExtendedGraphicsState();
						state.setNonStrokingAlphaConstant(alpha / 255f);
						state.setStrokingAlphaConstant(alpha / 255f);
						stream.setGraphicsStateParameters(state);
					}
					stream.fillAndStroke();
				}else{
					stream.setRenderingMode(RenderingMode.FILL);
					if(alpha!=255){
						PDExtendedGraphicsState state = new PDExtendedGraphicsState();
						state.setNonStrokingAlphaConstant(alpha / 255f);
						stream.setGraphicsStateParameters(state);
					}
					stream.fill();
				}
			}else{
				if(stroke){
					stream.setRenderingMode(RenderingMode.STROKE);
					if (alpha != 255) {
						PDExtendedGraphicsState state = new PDExtendedGraphicsState();
						state.setStrokingAlphaConstant(alpha / 255f);
						stream.setGraphicsStateParameters(state);
					}

					stream.stroke();
				}
			}
		}else{
			if (!fill && !stroke) {
				if(dp!=null){
					if(dp.getFillColor()!=null){
						//如果dp中设置了fill颜色，则修改
						fill = true;
						fillColor = dp.getFillColor();
					}
					if(dp.getStrokeColor()!=null){
						//如果dp中设置了stroke颜色，则修改
						stroke = true;
						strokeColor = dp.getStrokeColor();
					}
				}
			}

			if (stroke && strokeColor == null) {
				strokeColor = new CTColor();// 默认黑色描边
				strokeColor.setValue("0 0 0");
			}
		
			if (fill) {
				if (stroke) {
					stream.setRenderingMode(RenderingMode.FILL_STROKE);
					//如果fill为true，且fillColor不为空，则进行设置
					applyColor(stream, fillColor, true);
					applyColor(stream, strokeColor, false);
					if (alpha != 255) {
						PDExtendedGraphicsState state = new PDExtendedGraphicsState();
						state.setNonStrokingAlphaConstant(alpha / 255f);
						state.setStrokingAlphaConstant(alpha / 255f);
						stream.setGraphicsStateParameters(state);
					}
					stream.fillAndStroke();
				} else {
					stream.setRenderingMode(RenderingMode.FILL);
					applyColor(stream, fillColor, true);
					if (alpha != 255) {
						PDExtendedGraphicsState state = new PDExtendedGraphicsState();
						state.setNonStrokingAlphaConstant(alpha / 255f);
						stream.setGraphicsStateParameters(state);
					}
					stream.fill();
				}
			} else {
				if (stroke) {
					stream.setRenderingMode(RenderingMode.STROKE);
					applyColor(stream, strokeColor, false);
					if (alpha != 255) {
						PDExtendedGraphicsState state = new PDExtendedGraphicsState();
						state.setStrokingAlphaConstant(alpha / 255f);
						stream.setGraphicsStateParameters(state);
					}
					stream.stroke();
				}
			}
		}
	}

	private static float[] parseAbbreviatedPath(String abbreviatedData) {
		// 按照格式将路径数据转为指令数组（不做单位换算）
		float[] data = new float[abbreviatedData.trim().split(" ").length];
		// Uses the same tokenising as the loop in drawPath but keeps millimetres, for clip paths
		// that are converted later through an AffineTransform; numbers that no command letter
		// consumes are skipped.
		String[] ds = abbreviatedData.trim().split(" ");
		int idx = 0;
		for (int j = 0; j < ds.length; j++) {
			String t = ds[j];
			switch (t) {
			case "M":
				data[idx++] = 0f;
				data[idx++] = Float.parseFloat(ds[j + 1]);
				data[idx++] = Float.parseFloat(ds[j + 2]);
				j = j + 2;
				break;
			case "L":
				data[idx++] = 1f;
				data[idx++] = Float.parseFloat(ds[j + 1]);
				data[idx++] = Float.parseFloat(ds[j + 2]);
				j = j + 2;
				break;
			case "S":
				data[idx++] = 2f;
				data[idx++] = Float.parseFloat(ds[j + 1]);
				data[idx++] = Float.parseFloat(ds[j + 2]);
				j = j + 2;
				break;
			case "B":
				data[idx++] = 3f;
				data[idx++] = Float.parseFloat(ds[j + 1]);
				data[idx++] = Float.parseFloat(ds[j + 2]);
				data[idx++] = Float.parseFloat(ds[j + 3]);
				data[idx++] = Float.parseFloat(ds[j + 4]);
				data[idx++] = Float.parseFloat(ds[j + 5]);
				data[idx++] = Float.parseFloat(ds[j + 6]);
				j = j + 6;
				break;
			case "Q":
				data[idx++] = 4f;
				data[idx++] = Float.parseFloat(ds[j + 1]);
				data[idx++] = Float.parseFloat(ds[j + 2]);
				data[idx++] = Float.parseFloat(ds[j + 3]);
				data[idx++] = Float.parseFloat(ds[j + 4]);
				j = j + 4;
				break;
			case "C":
				data[idx++] = 5f;
				break;
			case "A":
				data[idx++] = 6f;
				data[idx++] = Float.parseFloat(ds[j + 1]);
				data[idx++] = Float.parseFloat(ds[j + 2]);
				data[idx++] = Float.parseFloat(ds[j + 3]);
				data[idx++] = Float.parseFloat(ds[j + 4]);
				data[idx++] = Float.parseFloat(ds[j + 5]);
				data[idx++] = Float.parseFloat(ds[j + 6]);
				data[idx++] = Float.parseFloat(ds[j + 7]);
				j = j + 7;
				break;
			}
		}
		return data;
	}
	
}
