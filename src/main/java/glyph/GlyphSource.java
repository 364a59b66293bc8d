package glyph;

import java.awt.geom.GeneralPath;
import java.io.IOException;

public interface GlyphSource{
	/**
	 * Gives the outline for the glyph of a Unicode code point.
	 */
	public GeneralPath getGlyphPath(int unicode)throws IOException;
}
