package glyph;

import java.awt.geom.GeneralPath;
import java.io.IOException;

public interface GlyphSource{
	/**
	 * Gives the outline, in 1000 units per em, of the glyph that a glyph number of an OFD
	 * CGTransform names.
	 */
	public GeneralPath getGlyphPath(int glyph)throws IOException;
}
