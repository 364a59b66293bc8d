/*
 * Maps a PDF font name to an installed AWT font. The name's subset tag is dropped first, then the
 * style is read from words anywhere in the name, and the family is matched against the system's
 * family list, which is fetched once and kept for every later call.
 */
package com.syrotro.pdf2ofd;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

/**
 * Finds the AWT font for a PDF font name.
 */
public class FontUtil {

	/**
	 * System family names, loaded on the first call and shared by all later calls.
	 */
	private static String[] families;

	/**
	 * Drops the subset tag, e.g. ABCDEF+DejaVuSans-BoldOblique gives family DejaVu Sans, bold and
	 * italic. The family is the installed one whose name, without spaces and case, matches the part
	 * before '-' or ','; an unknown family gives AWT's default font with the same style.
	 */
	public static Font getAwtFont(String pdfFontName) {
		String name = pdfFontName == null ? "" : pdfFontName;
		// A subset tag is six characters followed by '+', so '+' at index 6 marks one; for
		// ABCDEF+Arial,Bold the name becomes Arial,Bold.
		if (name.indexOf('+') == 6) {
			name = name.substring(7);
		}
		String lower = name.toLowerCase();
		int style = Font.PLAIN;
		if (lower.contains("bold")) {
			style |= Font.BOLD;
		}
		if (lower.contains("italic") || lower.contains("oblique")) {
			style |= Font.ITALIC;
		}
		// Arial,Bold splits to Arial; a name with neither '-' nor ',' is used whole.
		String family = name.split("[-,]")[0];
		if (families == null) {
			families = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
		}
		String key = family.replace(" ", "").toLowerCase();
		for (String installed : families) {
			if (installed.replace(" ", "").toLowerCase().equals(key)) {
				family = installed;
				break;
			}
		}
		// Size is 1 point; the style bits from above are kept even when no family matched.
		return new Font(family, style, 1);
	}
}
