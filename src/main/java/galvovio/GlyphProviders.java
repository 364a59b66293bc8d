/*
 * Supplies glyph outlines in a common 1000-unit em, one source per PDF font kind. TrueType
 * outlines come from the glyf table and are scaled by unitsPerEm. Type1, CFF and CID outlines are
 * mapped through the font matrix by the shared helper. Each source takes the number its font kind
 * looks glyphs up by: a glyph id, a character code or a CID.
 */
package galvovio;

import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.io.IOException;

import org.apache.fontbox.ttf.GlyphData;
import org.apache.fontbox.ttf.GlyphTable;
import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.pdmodel.font.PDCIDFontType0;
import org.apache.pdfbox.pdmodel.font.PDCIDFontType2;
import org.apache.pdfbox.pdmodel.font.PDFontLike;
import org.apache.pdfbox.pdmodel.font.PDSimpleFont;
import org.apache.pdfbox.pdmodel.font.PDTrueTypeFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1CFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import glyph.GlyphSource;

/**
 * Glyph outlines in 1000-units-per-em glyph space, looked up by the glyph numbers of an OFD
 * CGTransform.
 */
public class GlyphProviders {

	/** Glyph id -> outline from the glyf table, scaled from unitsPerEm to 1000. */
	public static class TrueTypeGlyphs implements GlyphSource {
		/**
		 * The underlying TrueType font; every lookup reads its glyf table.
		 */
		private final TrueTypeFont ttf;

		public TrueTypeGlyphs(PDTrueTypeFont font) {
			ttf = font.getTrueTypeFont();
		}

		/**
		 * The descendant must be a PDCIDFontType2, or the cast throws ClassCastException.
		 */
		public TrueTypeGlyphs(PDType0Font font) {
			ttf = ((PDCIDFontType2) font.getDescendantFont()).getTrueTypeFont();
		}

		@Override
		public GeneralPath getGlyphPath(int gid) throws IOException {
			GlyphTable glyf = ttf.getGlyph();
			GlyphData data = glyf == null ? null : glyf.getGlyph(gid);
			// A font without a glyf table, or a gid with no glyph, yields an empty path and not an
			// error.
			if (data == null) {
				return new GeneralPath();
			}
			// With unitsPerEm 2048 the scale is 1000/2048 = 0.48828125, so a point at x 2048 lands
			// on 1000.
			double scale = 1000.0 / ttf.getUnitsPerEm();
			return new GeneralPath(AffineTransform.getScaleInstance(scale, scale).createTransformedShape(data.getPath()));
		}
	}

	/** Character code -> glyph name in the font's encoding -> outline, brought to 1000 units by the font matrix. */
	public static class Type1Glyphs implements GlyphSource {
		private final PDSimpleFont font;

		public Type1Glyphs(PDType1Font font) {
			this.font = font;
		}

		public Type1Glyphs(PDType1CFont font) {
			this.font = font;
		}

		@Override
		public GeneralPath getGlyphPath(int code) throws IOException {
			// The code is first turned into a glyph name through the font's encoding, and the path
			// is then looked up by that name.
			return inThousandUnits(font, font.getPath(font.getEncoding().getName(code)));
		}
	}

	/** CID (code) -> outline from the CFF font, brought to 1000 units by the font matrix. */
	public static class CidGlyphs implements GlyphSource {
		private final PDCIDFontType0 font;

		public CidGlyphs(PDCIDFontType0 font) {
			this.font = font;
		}

		@Override
		public GeneralPath getGlyphPath(int cid) throws IOException {
			// The CID is passed straight to the font, with no mapping from a character code.
			return inThousandUnits(font, font.getPath(cid));
		}
	}

	/** The outline brought from the font's glyph space to 1000 units by its font matrix. */
	private static GeneralPath inThousandUnits(PDFontLike font, GeneralPath path) {
		// concatenate puts the font matrix before the scale: a point is first mapped into text
		// space, then multiplied by 1000. With a 0.001 matrix, x 500 becomes 0.5 and then 500
		// again.
		AffineTransform at = AffineTransform.getScaleInstance(1000, 1000);
		at.concatenate(font.getFontMatrix().createAffineTransform());
		return new GeneralPath(at.createTransformedShape(path));
	}
}
