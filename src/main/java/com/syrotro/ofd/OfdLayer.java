/*
 * Wraps one CTLayer of a page: init takes an ID from the shared counter, and the add methods
 * append path, image and text objects to the layer in call order.
 */
package com.syrotro.ofd;

import org.galrovex.CTImage;
import org.galrovex.CTLayer;
import org.galrovex.CTPath;
import org.galrovex.CTText;

public class OfdLayer {
	protected Ofd			ofd;
	protected long			id;
	protected CTLayer		layer;
	protected OfdPage		page;
	
    
    /**
     * Read by the page's watermark code to centre the watermark text.
     */
    public float pageWidth;
    public float pageHeight;

	public void init(Ofd ofd, OfdPage page) {
		this.ofd = ofd;
		this.page = page;
		this.id = ofd.nextId();
		this.layer = new CTLayer();
		this.layer.setID(id);
	}

	public void addPath(CTPath path) {
		this.layer.getTextObjectOrPathObjectOrImageObject().add(path);
	}

	public void addImage(CTImage image) {
		this.layer.getTextObjectOrPathObjectOrImageObject().add(image);
	}

	public void addText(CTText text) {
		this.layer.getTextObjectOrPathObjectOrImageObject().add(text);
	}
	
	public CTText addText(long fontId,double size) {
		CTText text = new CTText();
		text.setID(ofd.nextId());
		text.setFont(fontId);
		text.setSize(size);
		this.layer.getTextObjectOrPathObjectOrImageObject().add(text);
		return text;
	}

	/**
	 * Unlike addText, the caller chooses the ID, so the shared counter does not advance.
	 */
	public CTPath addPath(long id) {
		CTPath path = new CTPath();
		path.setID(id);
		this.layer.getTextObjectOrPathObjectOrImageObject().add(path);
		return path;
	}
}
