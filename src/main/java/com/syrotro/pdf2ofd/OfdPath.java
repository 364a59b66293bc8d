/*
 * Accumulates OFD abbreviated path data through moveTo, lineTo, curveTo and closePath. end then
 * writes it as one CTPath on a layer and clears the per-path state. The fill, stroke and rule
 * settings survive end and carry into the next path.
 */
package com.syrotro.pdf2ofd;

import com.syrotro.ofd.OfdDocument;
import com.syrotro.ofd.OfdLayer;
import com.syrotro.util.Util;

import org.galrovex.CTColor;
import org.galrovex.CTPath;

public class OfdPath {

	public StringBuilder buffer = new StringBuilder();

	public boolean isFill;

	public boolean isStroke = true;

	public String rule = "Even-Odd";

	public String fillColor;

	public String strokeColor;
	
	public String boundary;
	
	public String ctm;
	
	public int alpha = -1;
	
	public void end(OfdDocument doc, OfdLayer layer) {
		// Without a boundary nothing is written and the buffer is kept, so its commands join the
		// next path.
		if (boundary == null) return;
		
		CTPath path = layer.addPath(doc.ofd.nextId());
		path.setAbbreviatedData(buffer.toString());
		path.setFill(isFill);
		path.setStroke(isStroke);
		path.setRule(rule);
		if (isFill) {
			if (fillColor == null) fillColor = "0 0 255";
			CTColor color = new CTColor();
			color.setValue(fillColor);
			path.setFillColor(color);
		}
		if (isStroke) {
			if (strokeColor == null) strokeColor = "255 0 0";
			CTColor color = new CTColor();
			color.setValue(strokeColor);
			path.setStrokeColor(color);
		}
		// A value of -1 marks alpha as not set.
		if (alpha != -1) {
			path.setAlpha(alpha);
		}
		path.setBoundary(boundary);
		if (ctm != null) path.setCTM(ctm);
		buffer.setLength(0);
		
		boundary = null;
		ctm = null;
		strokeColor = null;
		fillColor = null;
		alpha = -1;
	}

	public void moveTo(float x, float y) {
		// Each command ends with a space; moveTo(10, 2.5f) appends "M 10.00 2.50 ".
		buffer.append("M ").append(Util.fix(x)).append(" ").append(Util.fix(y)).append(" ");
	}

	public void lineTo(float x, float y) {
		buffer.append("L ").append(Util.fix(x)).append(" ").append(Util.fix(y)).append(" ");
	}

	public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) {
		// Appends B with two control points and the end point, each coordinate rounded to two
		// decimals.
		buffer.append("B ").append(Util.fix(x1)).append(" ").append(Util.fix(y1)).append(" ")
				.append(Util.fix(x2)).append(" ").append(Util.fix(y2)).append(" ")
				.append(Util.fix(x3)).append(" ").append(Util.fix(y3)).append(" ");
	}

	public void closePath() {
		buffer.append("C ");
	}

}
