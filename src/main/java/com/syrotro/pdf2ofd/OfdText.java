/*
 * Collects one run of glyphs into a single OFD text object. reset starts a run, onGlyph gathers
 * the characters, x advances and boundary origin for each glyph, and end writes the text with its
 * font resource onto a layer. pageHeight must be set before the first glyph because y is flipped
 * against it. A backward jump in x drops the rest of the run, which suppresses repeated
 * characters.
 */
package com.syrotro.pdf2ofd;

import com.syrotro.ofd.OfdDocument;
import com.syrotro.ofd.OfdLayer;
import com.syrotro.util.Util;

import org.galrovex.CTColor;
import org.galrovex.CTFont;
import org.galrovex.CTText;

public class OfdText {
	
	//==字体相关信息
	public String fontname;
	public String fontFamily;
	public double fontsize;
	public boolean beginText;
	public boolean bold;
	public boolean italic;
	public String color;
	public int alpha;
	
	//==重复文字
	private boolean dropRest;
	
	//==原始的转换数据
	public StringBuilder deltax = new StringBuilder();
	public StringBuilder value = new StringBuilder();
	public StringBuilder boundary = new StringBuilder();
	public float x;
	public float y;
	public float prex;
	public float prey;
	public float pageWidth;
	public float pageHeight;
	
	private static CTColor black;
	
	private float lastCharWidth;
	
	public void reset() {
		fontname = null;
		beginText = true;
		dropRest = false;
		italic = false;
		bold = false;
		color = null;
		alpha = -1;
		deltax.setLength(0);
		value.setLength(0);
		boundary.setLength(0);
	}
	
	public void end(OfdDocument doc, OfdLayer layer) {
		// A run without a font name emits nothing.
		if (fontname == null) return;
		
		CTFont ofont = doc.addFontRes(fontname, fontFamily);
		CTText result = layer.addText(ofont.getID(), fontsize);
		if (color != null) {
			CTColor ctcolor = new CTColor();
			ctcolor.setValue(color);
			result.setFillColor(ctcolor);
		}else {
			// One black color object is created lazily and shared by every text that has no color.
			if (black == null) {
				black = new CTColor();
				black.setValue("0 0 0");
			} 
			result.setFillColor(black);
		}
		
		result.setItalic(italic);
		if (bold) {
			result.setWeight(700);
		}
		CTText.TextCode code = new CTText.TextCode();
		code.setX(0.0);
		code.setY(fontsize);
		code.setValue(value.toString());
		code.setDeltaX(deltax.toString());
		result.getCGTransformAndTextCode().add(code);
		
		// The width runs from the first glyph to the end of the last one: x 10, prex 22 and last
		// width 5 give 17.00. Font size 12 gives a height of 13.0, appended unformatted.
		boundary.append(" ").append(Util.fix(prex - x + lastCharWidth)).append(" ").append(fontsize + 1);
		result.setBoundary(boundary.toString());
	}

	public void onGlyph(String text, float tx, float ty, float charWidth) {
		if (beginText) {
			beginText = false;
			x = tx;
			y = pageHeight - ty;
			prex = x;
			prey = y;
			boundary.append(Util.fix(x))
					.append(" ")
					.append(Util.fix(y));
		}else {
			// 因为pdf中字符是通过通过坐标绘制的,所以,会出现很多重复的字符,例如:hhheeelll
			// 此处想办法去掉重复的字符
			// 基础逻辑为:当坐标回退时丢掉因为PDF回退了
			if (dropRest) return; // 如果已经丢掉了,则直接抛弃后面的
			// The first delta may be negative. For later moves, x values of 10, 16, 22 and then 12
			// set dropRest, which discards that glyph and every glyph after it.
			if (deltax.length() > 0 && ((tx - prex) < 0)) {
				dropRest = true;
				return;
			}
			
			if (deltax.length() == 0) {
				deltax.append(Util.fix(tx - prex));
			}else {
				deltax.append(" ").append(Util.fix(tx - prex));
			}
			prex = tx;
			prey = ty;
		}
		lastCharWidth = charWidth;
		value.append(text);
	}
}
