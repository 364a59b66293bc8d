/*
 * Turns one PDF page into OFD content by giving a fresh OfdDrawer that page and its target OFD
 * page.
 */
package org.apache.pdfbox.rendering;

import com.syrotro.ofd.OfdPage;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;

/**
 * Draws the pages of a PDF document into OFD pages, one OfdDrawer per page.
 */
public class OfdRenderer
{
    /**
     * The source document; every page is taken from it by index.
     */
    private final PDDocument document;

    public OfdRenderer(PDDocument document)
    {
        this.document = document;
    }

    /**
     * Draws the page's content and then its annotations into a new layer of the OFD page.
     */
    public void beginPage(int pageIndex, OfdPage opage) throws IOException
    {
        // PDFBox page indexes are zero-based.
        PDPage page = document.getPage(pageIndex);
        // A new drawer per page, so no drawing state carries over from one page to the next.
        OfdDrawer drawer = new OfdDrawer(page);
        drawer.beginPage(page, opage);
        // The crop box is the area drawn; no Java2D graphics is passed.
        drawer.drawPage(null, page.getCropBox());
    }
}
