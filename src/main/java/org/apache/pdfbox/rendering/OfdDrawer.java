/*
 * Converts one PDF page into OFD content by running PDFBox's graphics stream engine over it and,
 * instead of painting pixels, turning visible glyphs, filled paths and images into objects on an
 * OFD layer. beginPage must run before drawPage, because it binds the layer, document and ofd and
 * sets pageHeight, which every y flip uses. Text is gathered into the shared otext between
 * beginText and endText, and path operators build linePath for fillPath to emit or for endPath to
 * turn into a clip. While fillPath fetches a pattern paint, isFillingPath makes drawImage keep its
 * image in tilingImage for fillPath to place, rather than adding it itself. After the content
 * stream, drawPage turns link annotations into clickable OFD paths.
 */
package org.apache.pdfbox.rendering;

import com.syrotro.ofd.Ofd;
import com.syrotro.ofd.OfdDocument;
import com.syrotro.ofd.OfdLayer;
import com.syrotro.ofd.OfdPage;
import com.syrotro.pdf2ofd.Context;
import com.syrotro.pdf2ofd.FontUtil;
import com.syrotro.pdf2ofd.OfdPath;
import com.syrotro.pdf2ofd.OfdText;
import com.syrotro.pdf2ofd.Pdf2Ofd;
import com.syrotro.util.Util;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.fontbox.util.BoundingBox;
import org.apache.pdfbox.contentstream.PDFGraphicsStreamEngine;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDFontDescriptor;
import org.apache.pdfbox.pdmodel.graphics.color.PDColor;
import org.apache.pdfbox.pdmodel.graphics.color.PDColorSpace;
import org.apache.pdfbox.pdmodel.graphics.color.PDPattern;
import org.apache.pdfbox.pdmodel.graphics.image.PDImage;
import org.apache.pdfbox.pdmodel.graphics.pattern.PDAbstractPattern;
import org.apache.pdfbox.pdmodel.graphics.pattern.PDShadingPattern;
import org.apache.pdfbox.pdmodel.graphics.pattern.PDTilingPattern;
import org.apache.pdfbox.pdmodel.graphics.shading.PDShading;
import org.apache.pdfbox.pdmodel.graphics.state.PDGraphicsState;
import org.apache.pdfbox.pdmodel.graphics.state.RenderingMode;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.util.Matrix;
import org.apache.pdfbox.util.Vector;
import org.galrovex.CTAction;
import org.galrovex.CTActions;
import org.galrovex.CTDest;
import org.galrovex.CTImage;
import org.galrovex.CTPath;
import org.galrovex.URI;

//只支持text,path,image三种，其他都不支持。
public class OfdDrawer extends PDFGraphicsStreamEngine
{
    /**
     * Set only while drawTilingPattern runs; setClip forwards the clip to it only when it is
     * non-null.
     */
    private Graphics2D graphics;
    private AffineTransform xform;
    private PDRectangle pageSize;
    private int clipWindingRule = -1;			//待应用的裁剪路径的winding rule, -1表示无
    /**
     * Path under construction, in PDF page units with y pointing up, before any PT_MM scaling.
     */
    private GeneralPath linePath = new GeneralPath();
    /**
     * The clipping Area last seen by setClip, compared by reference; drawImage reads its bounds to
     * decide whether to crop.
     */
    private Area lastClip;
    private Area textClippingArea;
    
    
    private OfdDocument odoc;
    private OfdLayer olayer;
    private Ofd ofd;
    /**
     * One OfdText is reused for every text object; beginText resets it and endText writes it out.
     */
    private OfdText otext = new OfdText();
    /**
     * One OfdPath is reused for every non-tiling fill.
     */
    private OfdPath opath = new OfdPath();
    private float pageHeight ;					//为了坐标系变换,pdf坐标系与ofd不一样
    private CTImage tilingImage;
    private boolean isFillingPath;			//在fillPath中取填充paint期间为true，此时drawImage得到的图像作为tilingImage
    /**
     * Bounds of the path being filled, recorded before the paint lookup so drawImage can crop a
     * pattern image to the path height.
     */
    private Rectangle pathBounds;

    public OfdDrawer(PDPage page)
    {
        super(page);
    }

    /**
     * Set the page to draw.
     * @param page The Page object to draw.
     */
    public void beginPage(PDPage page, OfdPage opage) throws IOException
    {
        // Later layer, document and resource calls all go through these three references, so they
        // must be set before processing starts.
        this.olayer = opage.addLayer();
        this.odoc = opage.doc();
        this.ofd = odoc.ofd;
        
        PDRectangle mediaBox = page.getMediaBox();
        // Page width and height are scaled by Pdf2Ofd.PT_MM, the factor used for every coordinate.
        // Example, a 612 x 792 media box gives 215.093 x 278.356. pageHeight is kept for flipping
        // y.
        olayer.pageWidth = otext.pageWidth = mediaBox.getWidth() * Pdf2Ofd.PT_MM;
        pageHeight = otext.pageHeight = olayer.pageHeight = mediaBox.getHeight() * Pdf2Ofd.PT_MM;
        
        // The OFD page gets the same millimetre size that otext and the layer use for flipping y.
        opage.setPageSize(otext.pageWidth,otext.pageHeight);
    }

    /****** text ******/
    @Override
    public void beginText() throws IOException
    {
        // Clears fontname, among other state, so the first visible glyph of this text object sets
        // the font, size and colour again.
        otext.reset();
        setClip();
        beginTextClip();
    }

    @Override
    public void endText() throws IOException
    {
        // Hands every glyph collected since beginText to the layer as a text object.
        otext.end(odoc,olayer);
        endTextClip();
    }

    private void beginTextClip()
    {
        textClippingArea = new Area();
    }

    private void endTextClip()
    {
        // The text clip applies only when the rendering mode includes clipping and the area is not
        // empty; afterwards the area is dropped until the next beginText.
        PDGraphicsState state = getGraphicsState();
        RenderingMode renderingMode = state.getTextState().getRenderingMode();

        // apply the clipping path
        if (renderingMode.isClip() && !textClippingArea.isEmpty())
        {
            state.intersectClippingPath(textClippingArea);
            textClippingArea = null;
        }
    }

    @Override
    protected void showGlyph(Matrix textRenderingMatrix, PDFont font, int code, String unicode,
                             Vector displacement) throws IOException
    {
        // textRenderingMatrix = {[fontsize*font.scalingfactorx, 0, 0,	fontsize*font.scalingfactory^ 0, 0, 1]}
        Shape bbox = new Rectangle2D.Float(0, 0, font.getWidth(code) / 1000, 1);
        AffineTransform at = textRenderingMatrix.createAffineTransform();
        bbox = at.createTransformedShape(bbox);
        
        PDGraphicsState state = getGraphicsState();
        Rectangle2D rect=bbox.getBounds2D();//这个bbox是按照true size缩放的
        // Glyphs whose box misses the current clipping path are dropped entirely.
        boolean inClip=state.getCurrentClippingPath().intersects(rect);
        if(inClip)
        {
	        // Font, size and colour come only from the first visible glyph after otext.reset(), so
	        // the whole text object uses them. A pattern fill is not run and gives light gray, as
	        // fillPath gives paints that are not a plain Color.
	        if(otext.fontname == null)
	        {
	        	// Box height in points times PT_MM; with the scale shown in beginPage, a 12 point
	        	// glyph gives about 4.22.
	        	otext.fontsize = (float)rect.getHeight()*Pdf2Ofd.PT_MM;//绘制区域都是true size.
	        	Font awtFont = FontUtil.getAwtFont(font.getName());
	        	otext.fontname = awtFont.getFontName();
	        	otext.fontFamily = awtFont.getFamily();
	        	otext.bold = awtFont.isBold();
	        	otext.italic = awtFont.isItalic();
	        	PDColor fill = getGraphicsState().getNonStrokingColor();
	        	// Any non-pattern colour space is turned into RGB by getPaint, so the cast relies
	        	// on that branch returning a Color.
	        	Color paint = fill.getColorSpace() instanceof PDPattern ? Color.lightGray : (Color) getPaint(fill);
	        	otext.color = new StringBuilder().append(paint.getRed())
	        		.append(" ").append(paint.getGreen()).append(" ").append(paint.getBlue()).toString();
	        	
	        }
	        // tx and ty stay in PDF's y-up orientation here; otext was given pageHeight in
	        // beginPage.
	        float tx = textRenderingMatrix.getTranslateX()*Pdf2Ofd.PT_MM;
	        float ty = textRenderingMatrix.getTranslateY()*Pdf2Ofd.PT_MM + (float)otext.fontsize;
	        otext.onGlyph(unicode,tx,ty,(float)rect.getWidth());//基线位置加上字号高度
        }
    }


    // simple character vertical positioning for "special" fonts
    private float getVerticalOffset(PDFont pdFont, float fontSize) throws IOException {

        BoundingBox boundingBox = pdFont.getBoundingBox(); // 1000 unit
        PDFontDescriptor fd = pdFont.getFontDescriptor();

        float bBoxHeight = boundingBox.getHeight();
        float fontHeight = fd.getFontBoundingBox().getHeight() + 2*fd.getDescent(); // 1000 unit
        fontHeight = fontHeight / 1000 * fontSize;

        float verticalOffset = (bBoxHeight - fontHeight) / 2 ;
        return verticalOffset;
    }


    /****** Path开始 ******/
    protected final Graphics2D getGraphics()
    {
        return graphics;
    }

    protected final GeneralPath getLinePath()
    {
        return linePath;
    }


    private void setRenderingHints()
    {
    }

    /**
     * Processes the content stream first, then each annotation; only links carrying a URI produce
     * output. The parameters are not read.
     */
    public void drawPage(Graphics g, PDRectangle pageSize) throws IOException
    {
        processPage(getPage());
        
        for (PDAnnotation annotation : getPage().getAnnotations())
        {
            showAnnotation(annotation);
        }

        graphics = null;
    }


    /**
     * Runs the pattern's own content with a fresh path and clip, then restores the page's
     * graphics, path and clip. Without saving linePath, the pattern's operators would append to
     * and reset the path that the outer fillPath is still emitting.
     */
    void drawTilingPattern(Graphics2D g, PDTilingPattern pattern, PDColorSpace colorSpace, PDColor color,
                           Matrix patternMatrix) throws IOException
    {
        Graphics2D oldGraphics = graphics;
        graphics = g;
        GeneralPath oldLinePath = linePath;
        linePath = new GeneralPath();
        Area oldLastClip = lastClip;
        lastClip = null;

        setRenderingHints();

        processTilingPattern(pattern, color, colorSpace, patternMatrix);

        graphics = oldGraphics;
        linePath = oldLinePath;
        lastClip = oldLastClip;
    }

    /**
     * The clipping Area is compared by reference, so only a new clip object updates lastClip and
     * the graphics clip.
     */
    private void setClip()
    {
        Area clippingPath = getGraphicsState().getCurrentClippingPath();

        if (clippingPath != lastClip)
        {
            // 设置裁剪路径
            if (graphics != null)
            {
                graphics.setClip(clippingPath);
            }
            lastClip = clippingPath;
        }
    }

    ////---------------------------- overrides of PDFGraphicsStreamEngine ------------------------------------////

    @Override
    public void appendRectangle(Point2D p0, Point2D p1, Point2D p2, Point2D p3)
    {
        // Points arrive already in page space, so the four corners are appended as given and
        // closed into one subpath.
        linePath.moveTo((float)p0.getX(), (float)p0.getY());
        linePath.lineTo((float)p1.getX(), (float)p1.getY());
        linePath.lineTo((float)p2.getX(), (float)p2.getY());
        linePath.lineTo((float)p3.getX(), (float)p3.getY());
        linePath.closePath();
    }

    @Override
    public void strokePath() throws IOException
    {
        // Strokes produce no OFD object; the clip is updated and the path is discarded.
        setClip();
        linePath.reset();
    }

    @Override
    public void fillPath(int windingRule) throws IOException
    {
        // The flag covers only the paint lookup, so an image drawn while building a tiling paint
        // is held in tilingImage. Clearing tilingImage first keeps an image left over from an
        // earlier fill from being placed again.
        isFillingPath = true;
        tilingImage = null;
        pathBounds = getLinePath().getBounds();
        Paint paint = getNonStrokingPaint();
        isFillingPath = false;
        
        setClip();

        linePath.setWindingRule(windingRule);

        // Only the bounding box is emitted, so curves and irregular shapes become their bounding
        // rectangle. Example: bounds x 72, y 100, w 200, h 50 on a 278.356 high page give w 70.29,
        // h 17.57, x1 25.31, y1 278.356 - (35.15 + 17.57) = 225.64.
        Rectangle bbox=getLinePath().getBounds();
        float x=0,y=0;
        float w=(float)bbox.getWidth()*Pdf2Ofd.PT_MM;
        float h=(float)bbox.getHeight()*Pdf2Ofd.PT_MM;
        float x1=(float)bbox.getX()*Pdf2Ofd.PT_MM;
        float y1=pageHeight-((float)bbox.getY()*Pdf2Ofd.PT_MM+h);
        
        // The pattern image is stretched over the whole box: the CTM scales the unit image to w by
        // h millimetres.
        if(paint instanceof OfdTilingPaint && tilingImage != null) {
        	tilingImage.setBoundary(new StringBuilder().append(Util.fix(x1)).append(" ").append(Util.fix(y1)).append(" ")
        			                .append(Util.fix(w)).append(" ").append(Util.fix(h)).toString());
        	tilingImage.setCTM(new StringBuilder().append(Util.fix(w)).append(" ").append("0 ").append("0 ")
        			.append(Util.fix(h)).append(" ").append("0 ").append("0").toString() );
        	olayer.addImage(tilingImage);
        } else {

        // The rectangle is drawn from its own origin; the boundary string positions it on the
        // page.
        opath.moveTo(x,y);
        opath.lineTo(x+w,y);
        opath.lineTo(x+w,y+h);
        opath.lineTo(x,y+h);
        opath.lineTo(x,y);
        opath.closePath();
        
        opath.boundary=new StringBuilder().append(Util.fix(x1)).append(" ").append(Util.fix(y1)).append(" ").append(Util.fix(w)).append(" ").append(Util.fix(h)).toString();
        opath.isFill=true;
        opath.isStroke=false;
		// Shading paints, and tiling paints that produced no image, are filled light gray.
		if (paint instanceof Color) {
			Color c = (Color) paint;
			opath.fillColor = new StringBuilder().append(c.getRed()).append(" ").append(c.getGreen()).append(" ")
					.append(c.getBlue()).toString();
		} else {
			Color c = Color.lightGray;
			opath.fillColor = new StringBuilder().append(c.getRed()).append(" ").append(c.getGreen()).append(" ")
					.append(c.getBlue()).toString();
		}
	    opath.end(odoc,olayer);
	    
        }

        // Cleared again so an image drawn outside a fill cannot be taken as a pattern image.
        tilingImage = null;
        linePath.reset();
    }

    private Paint getNonStrokingPaint() throws IOException
    {
        return getPaint(getGraphicsState().getNonStrokingColor());
    }

    /**
     * Tiling patterns become OfdTilingPaint, and uncoloured ones also carry the underlying colour
     * space and colour. Shading patterns become the shading's paint under the initial matrix times
     * the pattern matrix, or transparent black if no shading is set. Other colours convert through
     * toRGB; for example DeviceGray 0.5 gives Color(0.5f, 0.5f, 0.5f), which is 128 128 128.
     */
    protected Paint getPaint(PDColor color) throws IOException
    {
        PDColorSpace colorSpace = color.getColorSpace();
        if (colorSpace instanceof PDPattern)
        {
            PDPattern patternSpace = (PDPattern) colorSpace;
            PDAbstractPattern pattern = patternSpace.getPattern(color);
            if (pattern instanceof PDTilingPattern)
            {
                PDTilingPattern tilingPattern = (PDTilingPattern)pattern;

                if (tilingPattern.getPaintType() == PDTilingPattern.PAINT_COLORED)
                {
                    return new OfdTilingPaint(this, tilingPattern, xform);
                }
                else
                {
                    return new OfdTilingPaint(this, tilingPattern, patternSpace.getUnderlyingColorSpace(), color, xform);
                }
            }
            else
            {
                PDShadingPattern shadingPattern = (PDShadingPattern) pattern;
                PDShading shading = shadingPattern.getShading();
                if (shading == null)
                {
                    return new Color(0,0,0,0);
                }
                return shading.toPaint(Matrix.concatenate(getInitialMatrix(), shadingPattern.getMatrix()));
            }
        }
        else
        {
            float[] rgb = colorSpace.toRGB(color.getComponents());
            return new Color(rgb[0], rgb[1], rgb[2]);
        }
    }

    
    /**
     * Fill-and-stroke produces no OFD object.
     */
    @Override
    public void fillAndStrokePath(int windingRule) throws IOException
    {
    }

    /**
     * Only the winding rule is recorded here; the clip itself is applied in endPath once the path
     * is complete.
     */
    @Override
    public void clip(int windingRule)
    {
        // wait with clipping until path is drawn. 

        // save winding rule for intersection later
        clipWindingRule = windingRule;
    }

    @Override
    public void moveTo(float x, float y)
    {
        linePath.moveTo(x, y);
    }

    @Override
    public void lineTo(float x, float y)
    {
        linePath.lineTo(x, y);
    }

    @Override
    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3)
    {
        linePath.curveTo(x1, y1, x2, y2, x3, y3);
    }

    @Override
    public Point2D getCurrentPoint()
    {
        return linePath.getCurrentPoint();
    }

    @Override
    public void closePath()
    {
        linePath.closePath();
    }

    @Override
    public void endPath()
    {
        // Applies the clip deferred by clip(), intersecting the graphics state's clipping path
        // with the finished path, then clears the pending rule.
        if (clipWindingRule != -1)
        {
            linePath.setWindingRule(clipWindingRule);
            getGraphicsState().intersectClippingPath(linePath);
            clipWindingRule = -1;
        }
        linePath.reset();
    }

    //每个path私有boundary.
    private void setBoundary() {
    	if(opath.boundary !=null)
    		throw new RuntimeException();
    	Rectangle2D box = linePath.getBounds2D();
    	double w = box.getWidth()*Pdf2Ofd.PT_MM;
    	double h = box.getHeight()*Pdf2Ofd.PT_MM;
    		StringBuilder boundary = new StringBuilder();
    		//pdf中原点是左下角，需翻转y
    		boundary.append(Util.fix(box.getX()*Pdf2Ofd.PT_MM)).append(" ")
    		.append(Util.fix(pageHeight-box.getY()*Pdf2Ofd.PT_MM-h)).append(" ")
    		.append(Util.fix(w)).append(" ").append(Util.fix(h));
    		opath.boundary = boundary.toString();
	}

    @Override
    public void drawImage(PDImage pdImage) throws IOException
    {
        // Brings lastClip up to date before its bounds are read below.
        setClip();
        // During a fill, the path's height in page units is used as the number of pixel rows to
        // keep from the top of the image.
        int imageHeight = isFillingPath ? pathBounds.height : -1;
        String format = pdImage.getSuffix(); //jpg,png....

        try {

            CTImage image = null;
            BufferedImage bimage = pdImage.getImage();
            if (imageHeight != -1) {
                bimage = bimage.getSubimage(0, 0, pdImage.getWidth(), imageHeight);
            }
            int width=pdImage.getWidth();
            int height=pdImage.getHeight();
            // The CTM maps the unit square onto the image's place on the page.
            Matrix ctm=getGraphicsState().getCurrentTransformationMatrix();
            AffineTransform at=ctm.createAffineTransform();
            Rectangle2D clip=lastClip.getBounds2D();

            boolean clipped=false;
            double tx = 0;
            double ty = 0;
            double sw = 1.0;
            double sh = 1.0;
            // The crop is tried only when the clip box, in page units, is smaller than the image's
            // pixel width and height.
            if (clip.getWidth() < width && clip.getHeight() < height) {
                // 只保留裁剪区域内的部分图像
                AffineTransform imageTransform = new AffineTransform(at);
                imageTransform.scale(1.0/ width,-1.0/height);
                imageTransform.translate(0,-height);
                double sx = imageTransform.getScaleX();
                double sy = imageTransform.getScaleY();
                int x=(int)((clip.getX()-imageTransform.getTranslateX())/sx+0.5);
                int y=(int)((clip.getY()-imageTransform.getTranslateY())/sy+0.5);
                int w=(int)(clip.getWidth()/sx+0.5);
                int h=-((int)(clip.getHeight()/sy+0.5))+1;
                // The crop is used only when it lies fully inside the image; otherwise the whole
                // image is placed.
                if(x>=0 && y>=0 && y-h>=0 && w<=width && h<=height && w>0 && h>0) {
                    BufferedImage out=bimage.getSubimage(x, y - h, w, h);
                    image = getCTImage(out,format);
                    // In the example, the crop sits at (150, 200) points and measures 100 by 100
                    // points, each scaled by PT_MM.
                    tx = (clip.getX()) * Pdf2Ofd.PT_MM;
                    ty = (clip.getY()) * Pdf2Ofd.PT_MM;
                    sw = (sx * w) * Pdf2Ofd.PT_MM;
                    sh = (-sy * h) * Pdf2Ofd.PT_MM;
                    clipped = true;
                }
            }

            //标准处理
            if(!clipped) {
                // The transform is changed in place; the net size is the CTM's x and y scale times
                // PT_MM, with the CTM translation as the corner. Rotation and skew terms are not
                // carried over.
                image = getCTImage(bimage, format);
                AffineTransform imageTransform = at;
                imageTransform.scale(1.0 / width, 1.0 / height);
                double sx = imageTransform.getScaleX();
                double sy = imageTransform.getScaleY();
                tx = imageTransform.getTranslateX() * Pdf2Ofd.PT_MM;
                ty = imageTransform.getTranslateY() * Pdf2Ofd.PT_MM;
                sw = (sx * width) * Pdf2Ofd.PT_MM;
                sh = (sy * height) * Pdf2Ofd.PT_MM;
            }
            // Null means encoding or resource creation failed in getCTImage, so nothing is placed.
            if(image==null) {
                return;
            }
            if (isFillingPath) {
                //this will be placed by fillPath
                tilingImage = image;
            } else {
                // The y flip uses the top edge: pageHeight - ty - sh. In the crop example, 278.356
                // - 70.29 - 35.15 gives 172.92.
                StringBuilder sb = new StringBuilder();
                String sws = Util.fix(sw);
                String shs = Util.fix(sh);
                sb.append(Util.fix(tx)).append(" ").append(Util.fix(pageHeight - ty - sh)).append(" ").append(sws).append(" ").append(shs);
                image.setBoundary(sb.toString());
                sb.delete(0, sb.length());
                sb.append(sws).append(" 0 0 ");
                sb.append(shs).append(" 0 0");
                image.setCTM(sb.toString());
                olayer.addImage(image);
            }

        } catch(Exception ex) {
            ex.printStackTrace();
        }
        
    }
    
    /**
     * One buffer is reset and reused for each encoding, so getCTImage must not run on two threads
     * at once for the same drawer.
     */
    private final ByteArrayOutputStream baos = new ByteArrayOutputStream();
    /**
     * The MD5 of the encoded bytes keys Context.images, so identical images share one resource
     * file. That file is written once, as tmpdir/docResPath/resId.ext. Each call still gets a
     * fresh object id that refers to the shared resource id.
     */
    private CTImage getCTImage(BufferedImage img,String format) {
    	try {
    		baos.reset();
    		// Formats ImageIO cannot write, such as jpg with alpha, jpx or jb2, are written as png.
    		if(!ImageIO.write(img, format, baos)) {
    			format = "png";
    			ImageIO.write(img, format, baos);
    		}
    		String ext = new StringBuilder(".").append(format).toString();
    		byte[] bytes = baos.toByteArray();
            String hash = Util.md5(bytes);
            Context.ImageInfo imageInfo = Context.images.get(hash);
            long resId;
            if(imageInfo==null) {
            	imageInfo = new Context.ImageInfo();
            	imageInfo.width = img.getWidth();
            	imageInfo.height = img.getHeight();            	
            	imageInfo.id = resId = ofd.nextId();
            	Context.images.put(hash, imageInfo);
            	String mediaFile = new StringBuilder().append(resId).append(ext).toString();
            	File tmp = new File(ofd.tmpdir, new StringBuilder().append(odoc.getDocResPath()).append("/").append(mediaFile).toString());
            	tmp.getParentFile().mkdirs();
        		ImageIO.write(img, format, tmp);
            }
            else {//相同的image共用同一个资源
            	resId = imageInfo.id;
            }
    		
            
            return odoc.addReadyImageRes(ofd.nextId(), resId, format, new StringBuilder().append(resId).append(ext).toString());
    	}catch(Exception ex) {
    		ex.printStackTrace();
    	}
    	return null;
    }
    

    @Override
    public void shadingFill(COSName shadingName) throws IOException
    {
    }

    public void showAnnotation(PDAnnotation annotation) throws IOException
    {
    	// Only link annotations whose action has a URI entry become OFD paths; the path gets a
    	// boundary and a click action but no drawing.
    	if(annotation instanceof PDAnnotationLink) {
    		PDAnnotationLink link = (PDAnnotationLink)annotation;
    		PDAction action = link.getAction();
    		String uri = action == null ? null : action.getCOSObject().getString(COSName.URI);
    		if(uri == null)
    			return;
    		PDRectangle pdrect = link.getRectangle();//这个不是绝对坐标
    		StringBuilder boundary = new StringBuilder();
    		// The boundary is flipped like the images. Example: rectangle (72, 700) of size 100 by
    		// 20 gives top = pageHeight - 720 * PT_MM.
    		boundary.append(Util.fix(pdrect.getLowerLeftX()*Pdf2Ofd.PT_MM)).append(" ");
    		boundary.append(Util.fix(pageHeight-(pdrect.getLowerLeftY()+pdrect.getHeight())*Pdf2Ofd.PT_MM)).append(" ");
    		boundary.append(Util.fix(pdrect.getWidth()*Pdf2Ofd.PT_MM)).append(" ");
    		boundary.append(Util.fix(pdrect.getHeight()*Pdf2Ofd.PT_MM)).append(" ");
    		CTPath path = olayer.addPath(ofd.nextId());
    		path.setBoundary(boundary.toString());
    		CTActions actions = new CTActions();
    		path.setActions(actions);
    		CTAction ctaction = new CTAction();
    		ctaction.setEvent("CLICK");
    		actions.getAction().add(ctaction);
    		// For file links, the root prefix is cut off and .html becomes .pdf. The target page
    		// is then looked up, or added to Context.ofddoc and registered so later links to the
    		// same file reuse it. Other URIs become a plain URI action.
    		if(uri.startsWith("file://")) {
    			CTAction.Goto go = new CTAction.Goto();
    			CTDest dest = new CTDest();
    			go.setDest(dest);
    			ctaction.setGoto(go);
    			dest.setType("XYZ");
    			String linkPath = uri.substring(Context.linkRootLength);
    			linkPath = linkPath.replace(".html", ".pdf");
    			Context.LinkInfo linkInfo = Context.getLinkInfo(linkPath);
    			if(linkInfo == null) {
    				//绑定页号,先假设后面总有。
    				linkInfo = new Context.LinkInfo(Context.ofddoc.addPage(),linkPath);
    				Context.addLinkInfo(linkInfo);
    			}
    			dest.setPageID(linkInfo.targetPage.getId());
    			dest.setLeft(10.0);
    			dest.setTop(10.0);
    			dest.setZoom(1.0);
    		}else {
	    		URI ofduri = new URI();
	    		ofduri.setURI(uri);
	    		ctaction.setURI(ofduri);
    		}
    	}
    }

}
