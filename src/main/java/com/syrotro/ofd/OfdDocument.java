/*
 * Models one document in the package: init gives it an ID, a DocBody whose root is
 * Doc_<id>/Document.xml, a Document with an empty page list and two resource sets, and later calls
 * add pages, fonts and images to them. Fonts go to the public resources and images to the document
 * resources. save writes each page's content, then the document and both resource files, under the
 * document folder.
 */
package com.syrotro.ofd;

import com.syrotro.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.galrovex.CTCommonData;
import org.galrovex.CTDocInfo;
import org.galrovex.CTFont;
import org.galrovex.CTImage;
import org.galrovex.CTMultiMedia;
import org.galrovex.CTPageArea;
import org.galrovex.CTPageRef;
import org.galrovex.CTPages;
import org.galrovex.Document;
import org.galrovex.OFD;
import org.galrovex.Res;

public class OfdDocument {
	public Ofd			ofd;	//跟踪所属的doc
	protected long		id;
	protected OFD.DocBody	body;
	protected Document	doc;
	protected Res		docRes;
	protected Res		pubRes;
	private CTPageArea	area;
	private List<OfdPage>	pages		= new ArrayList<OfdPage>();
	private Map<String, CTFont> fonts = new HashMap<String, CTFont>();
	
	private Res.Fonts	resFonts;
	private Res.MultiMedias	multimedia;
	
	/**
	 * Created and attached to the document resources only on first use, so DocumentRes.xml has no
	 * multimedia list until an image is added; init must have run first.
	 */
	protected Res.MultiMedias getMultimedia() {
		if (this.multimedia == null) {
			this.multimedia = new Res.MultiMedias();
			this.docRes.getColorSpacesOrDrawParamsOrFonts().add(this.multimedia);
		}
		return this.multimedia;
	}
	
	protected Res.Fonts getResFonts() {
		if (this.resFonts == null) {
			this.resFonts = new Res.Fonts();
			this.pubRes.getColorSpacesOrDrawParamsOrFonts().add(this.resFonts);
		}
		return this.resFonts;
	}
	
	/**
	 * Must run before any other method, since the document and resource objects are created here.
	 * The first document of a fresh Ofd takes ID 0, so its root is Doc_0/Document.xml.
	 */
	protected OFD.DocBody init(Ofd ofd) {
		this.ofd = ofd;
		this.id = ofd.nextId();
		this.body = new OFD.DocBody();
		CTDocInfo info = new CTDocInfo();
		info.setDocID(Util.uuid());
		this.body.setDocInfo(info);
		this.body.setDocRoot("Doc_" + this.id + "/Document.xml");

		this.doc = new Document();
		this.initdoc();
		
		this.docRes = new Res();
		this.docRes.setBaseLoc("Res");
		
		this.pubRes = new Res();
		this.pubRes.setBaseLoc("Res");
		
		return this.body;
	}
	
	private void initdoc(){
		this.doc.setPages(new CTPages());
		CTCommonData data = new CTCommonData();
		// Provisional only; save overwrites it with the counter once pages, texts and resources
		// have taken their IDs.
		data.setMaxUnitID(ofd.currentId());
		this.area = new CTPageArea();
		data.setPageArea(this.area);
		data.getPublicRes().add("PublicRes.xml");
		data.getDocumentRes().add("DocumentRes.xml");
		this.doc.setCommonData(data);
	}
	
	public void setPageSize(float width, float height){
		this.area.setPhysicalBox("0 0 " + width + " " + height);
	}

	public OfdPage addPage() {
		OfdPage page = new OfdPage();
		// The page takes its ID first, so the reference's ID and BaseLoc, e.g.
		// Pages/Page_1/Content.xml, match the path that save writes the content to.
		page.init(ofd, this);
		this.pages.add(page);
		CTPageRef ref = new CTPageRef();
		ref.setID(page.id);
		ref.setBaseLoc(page.getBaseLoc());
		this.doc.getPages().getPage().add(ref);
		return page;
	}
	
	/**
	 * 每个字体在PublicRes.xml中注册一次编号，文本多次引用而己
	 */
	public CTFont addFontRes(String fontName, String familyName){
		// Repeated calls with the same name pair return the cached CTFont, so it keeps one ID and
		// one entry.
		CTFont font = this.fonts.get(fontName+familyName);
		if(font==null){
			font = new CTFont();
			font.setFontName(fontName);
			font.setFamilyName(familyName);
			font.setID(this.ofd.nextId());
			this.fonts.put(fontName+familyName, font);
			this.getResFonts().getFont().add(font);
		}
		return font;
	}
	
	public CTImage addImageRes(File imgFile) {
		final String docResPath = getDocResPath();
		String ext = Util.getExtWithDot(imgFile.getName());
		// One ID serves as image ID, resource ID and file name: ID 5 with a .png file copies to
		// Doc_0/Res/5.png, MediaFile is 5.png and, after substring drops the first character, the
		// format is png.
		long id = this.ofd.nextId();
		String mediaFile = id + ext;
		Util.copyFile(imgFile, new File(this.ofd.tmpdir, docResPath + "/" + mediaFile));
		CTImage image = new CTImage();
		image.setID(id);
		image.setResourceID(id);
		
		Res.MultiMedias mm = this.getMultimedia();
		CTMultiMedia media = new CTMultiMedia();
		media.setFormat(ext.substring(1));
		media.setID(id);
		media.setType(MultimediaType.Image);
		media.setMediaFile(mediaFile);
		mm.getMultiMedia().add(media);
		return image;
	}

	
	/**
	 * Nothing is copied here; the caller supplies both IDs and must place mediaFile under the
	 * resource folder itself.
	 */
	public CTImage addReadyImageRes(long id,long resId,String format,String mediaFile) {
		CTImage image = new CTImage();
		image.setID(id);
		image.setResourceID(resId);
		
		Res.MultiMedias mm = this.getMultimedia();
		CTMultiMedia media = new CTMultiMedia();
		media.setFormat(format);
		media.setID(resId);
		media.setType(MultimediaType.Image);
		media.setMediaFile(mediaFile);
		mm.getMultiMedia().add(media);
		return image;
	}
	
	public void save(File tmpdir) throws Exception {
		String folderName = this.getFolderName();
		for (OfdPage page : this.pages) {
			// Page content is produced first because getContentXml can still allocate IDs and
			// register a font for the watermark, which the MaxUnitID and PublicRes.xml written
			// below must include.
			String content = page.getContentXml();
			File f = new File(tmpdir, folderName + "/" + page.getFolderName() + "/Content.xml");
			Util.writeText(f, content); // 页面存储

		}
		this.doc.getCommonData().setMaxUnitID(this.ofd.currentId());
		String documentxml = OfdUtil.marshal(Document.class, this.doc);
		Util.writeText(new File(tmpdir, folderName + "/Document.xml"), documentxml);

		String pubresxml = OfdUtil.marshal(Res.class, this.pubRes);
		Util.writeText(new File(tmpdir, folderName + "/PublicRes.xml"), pubresxml);

		String docresxml = OfdUtil.marshal(Res.class, this.docRes);
		Util.writeText(new File(tmpdir, folderName + "/DocumentRes.xml"), docresxml);
	}

	public String getFolderName() {
		return "Doc_" + this.id;
	}

	public String getPubResPath() {
		return this.getFolderName() + "/" + this.pubRes.getBaseLoc();
	}

	public String getDocResPath() {
		return this.getFolderName() + "/" + this.pubRes.getBaseLoc();
	}

}
