/*
 * Represents one page: init gives it an ID and an empty content block, addLayer creates layers,
 * and getContentXml copies the layers into the page content in the order added and marshals it.
 * When a demo watermark string is set, getContentXml first adds a centred, stroked text object to
 * the last layer.
 */
package com.syrotro.ofd;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.galrovex.CTColor;
import org.galrovex.CTFont;
import org.galrovex.CTLayer;
import org.galrovex.CTPageArea;
import org.galrovex.CTText;
import org.galrovex.Page;

public class OfdPage {
    protected Ofd ofd;
    protected long id;
    protected Page page;
    protected Page.Content content;
    protected List<OfdLayer> layers = new ArrayList<OfdLayer>();
    protected OfdDocument ofddoc;

    public void init(Ofd ofd, OfdDocument ofddoc) {
        this.ofd = ofd;
        this.ofddoc = ofddoc;
        this.id = ofd.nextId();
        this.page = new Page();
        this.content = new Page.Content();
        this.page.setContent(this.content);
    }

    public OfdLayer addLayer() {
        OfdLayer layer = new OfdLayer();
        layer.init(ofd, this);
        this.layers.add(layer);
        return layer;
    }

    /**
     * Built on the first call that has a watermark set and reused by every later call, so it is
     * measured and given an ID only once.
     */
    private static CTText demoText;

    public String getContentXml() throws Exception {
        if (Ofd.demoWatermark != null) {
        	// Requires at least one layer; with none, get(-1) throws IndexOutOfBoundsException.
        	OfdLayer layer = this.layers.get(this.layers.size()-1);
            if (demoText == null) {
                // 添加字体
                String fontname = "\u7039\u5b29\u7d8b";
                CTFont ofont = this.ofddoc.addFontRes(fontname, fontname);

                String value = Ofd.demoWatermark;
                double scale = 0.3514598f;
                double fontSize = 40;// 硬编码
                JLabel label = new JLabel();
                Font font = new Font(fontname, Font.PLAIN, (int)fontSize);
                label.setFont(font);
                label.setText(value);
                // The JLabel, set to a 40-point font of that name, serves only to measure the
                // whole string and each character.
                FontMetrics fm = label.getFontMetrics(font);
                
                Dimension size = label.getPreferredSize();
                double labelWidth = size.getWidth();
                double labelHeight = size.getHeight();

                // The label size is multiplied by the fixed scale, then by 2 for width and 1.5 for
                // height, to give the text box.
                double textwidth = labelWidth * scale * 2;
                double textheight = labelHeight * scale *1.5;

                StringBuilder deltaX = new StringBuilder();
                // Offsets are written for every character except the last, each being the advance
                // to the next; for "ABC" the widths of A and B are written.
                for (int i = 1; i < value.length(); i++) {
                    char ch = value.charAt(i - 1);
                    float width = fm.charWidth(ch) * (float) scale * 2;
                    deltaX.append(width).append(" ");
                }

                CTText text = new CTText();
                text.setID(ofd.nextId());
                text.setFont(ofont.getID());
                text.setSize(textheight);
                text.setStroke(true);
                CTColor ctcolor = new CTColor();
                ctcolor.setValue("0 102 255");
                text.setStrokeColor(ctcolor);
                text.setWeight(700);

                CTText.TextCode code = new CTText.TextCode();
                code.setX(0.0);
                code.setY(textheight);
                code.setValue(value);
                code.setDeltaX(deltaX.toString());
                text.getCGTransformAndTextCode().add(code);

                // Centres the box on the page: with pageWidth 210 and textwidth 100 the left edge
                // is 55.
                text.setBoundary(((layer.pageWidth - textwidth) / 2) + " " + ((layer.pageHeight - textheight) / 2)
                        + " " + textwidth + " " + textheight);

                demoText = text;
            }
            layer.addText(demoText);
        }

        List<CTLayer> list = this.page.getContent().getLayer();
        for (OfdLayer olayer : this.layers) {
            list.add(olayer.layer);
        }
        return OfdUtil.marshal(Page.class, this.page);
    }

    public String getFolderName() {
        return "Pages/Page_" + this.id;
    }

    public String getBaseLoc() {
        return this.getFolderName() + "/Content.xml";
    }

    public OfdDocument doc() {
        return this.ofddoc;
    }

    public long getId() {
        return this.id;
    }
    
    /**
     * Creates the page area on first use and sets all three boxes to the same rectangle,
     * overriding the document-wide default for this page.
     */
    public void setPageSize(float width, float height){
    	CTPageArea area = this.page.getArea();
    	if(area==null){
    		area = new CTPageArea();
    		this.page.setArea(area);
    	}
    	String value = "0 0 " + width + " " + height;
    	area.setApplicationBox(value);
    	area.setPhysicalBox(value);
    	area.setContentBox(value);
    }
}
