/*
 * Stands in for a tiling pattern when a path is filled. Its constructor runs the pattern cell
 * through the OFD drawer at once, using the pattern's own matrix, and any Java2D painting with it
 * falls back to plain light gray.
 */
package org.apache.pdfbox.rendering;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.graphics.color.PDColor;
import org.apache.pdfbox.pdmodel.graphics.color.PDColorSpace;
import org.apache.pdfbox.pdmodel.graphics.pattern.PDTilingPattern;

/**
 * The paint of a tiling pattern. Building it runs the pattern's cell content through the drawer,
 * so that an image drawn by the cell becomes the drawer's tiling image for the path being filled.
 * Where Java2D paints with it, it paints light gray, the colour the drawer gives other patterns.
 */
class OfdTilingPaint implements Paint
{
    /**
     * For a coloured pattern, whose cell sets its own colours.
     */
    OfdTilingPaint(OfdDrawer drawer, PDTilingPattern pattern, AffineTransform xform) throws IOException
    {
        // A null colour space and colour mark the pattern as coloured, so the cell's own colours
        // are used.
        this(drawer, pattern, null, null, xform);
    }

    /**
     * For an uncoloured pattern, drawn in the given colour.
     */
    OfdTilingPaint(OfdDrawer drawer, PDTilingPattern pattern, PDColorSpace colorSpace, PDColor color,
                   AffineTransform xform) throws IOException
    {
        // The drawer writes OFD objects and draws nothing with Java2D, so it gets no graphics.
        drawer.drawTilingPattern(null, pattern, colorSpace, color, pattern.getMatrix());
    }

    @Override
    public PaintContext createContext(ColorModel cm, Rectangle deviceBounds, Rectangle2D userBounds,
                                      AffineTransform xform, RenderingHints hints)
    {
        // Every pixel Java2D asks for gets light gray, whatever the bounds or transform.
        return Color.lightGray.createContext(cm, deviceBounds, userBounds, xform, hints);
    }

    @Override
    public int getTransparency()
    {
        // Light gray has no alpha, so OPAQUE matches what createContext paints.
        return OPAQUE;
    }
}
