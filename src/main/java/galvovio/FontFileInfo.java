/*
 * Holds a font file with the set of names found for it, plus three static helpers. The first fills
 * a java.awt Shape into a PDFBox content stream. The second copies a byte stream. The third makes
 * near-white pixels of an image almost transparent.
 */
package galvovio;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ImageIcon;

import org.apache.pdfbox.pdmodel.PDPageContentStream;

public class FontFileInfo {
	public File file;

	/**
	 * Replays each path segment with every coordinate multiplied by scale, then fills the whole
	 * path. A quadratic segment becomes the cubic of the same curve. An unknown segment type
	 * throws Error.
	 */
	public static void writePath(Shape path, PDPageContentStream stream, float scale) throws IOException {
		PathIterator pi = path.getPathIterator(null);
		float[] coords = new float[6];	
		// The current point and the start of the subpath, unscaled
		float cx = 0, cy = 0, sx = 0, sy = 0;
		while(!pi.isDone()){
			int segmentType = pi.currentSegment(coords);	
			switch(segmentType){
			case PathIterator.SEG_MOVETO: {
				// Each segment's scaled coordinates are also printed to standard output.
				System.out.println(coords[0]*scale+":"+coords[1]*scale);
				stream.moveTo(coords[0]*scale, coords[1]*scale);
				// The start of the subpath is kept so that SEG_CLOSE can move the current point
				// back to it. A quadratic that follows a close needs that point as its first end
				// point.
				cx = sx = coords[0];
				cy = sy = coords[1];
				break;
			}
			case PathIterator.SEG_LINETO: {
				System.out.println(coords[0]*scale+":"+coords[1]*scale);
				stream.lineTo(coords[0]*scale, coords[1]*scale);
				cx = coords[0];
				cy = coords[1];
				break;
			}
			case PathIterator.SEG_QUADTO: {
				System.out.println(coords[0]*scale+":"+coords[1]*scale+":"+coords[2]*scale+":"+coords[3]*scale);
				// The cubic's control points lie two thirds of the way from each end point to the
				// quadratic's control point.
				stream.curveTo((cx + 2 * coords[0]) / 3 * scale, (cy + 2 * coords[1]) / 3 * scale,
						(coords[2] + 2 * coords[0]) / 3 * scale, (coords[3] + 2 * coords[1]) / 3 * scale, coords[2]*scale, coords[3]*scale);
				cx = coords[2];
				cy = coords[3];
				break;
			}
			case PathIterator.SEG_CUBICTO: {
				System.out.println(coords[0]*scale+":"+coords[1]*scale+":"+coords[2]*scale+":"+coords[3]*scale+":"+coords[4]*scale+":"+coords[5]*scale);
				stream.curveTo(coords[0]*scale, coords[1]*scale, coords[2]*scale, coords[3]*scale, coords[4]*scale, coords[5]*scale);
				cx = coords[4];
				cy = coords[5];
				break;
			}
			case PathIterator.SEG_CLOSE: {
				stream.closePath();
				cx = sx;
				cy = sy;
				break;
			}
			default:
				throw new Error("invalid segmentType:"+segmentType);
			}
			pi.next();
		}
		stream.fill();
	}

	/**
	 * Only code in this package can create instances. FontTool.collectNames fills in file and
	 * names.
	 */
	FontFileInfo() {
	}

	/**
	 * FontTool.collectNames adds the full font names and PostScript names it accepts here.
	 */
	public Set<String> names = new HashSet<String>();
	
	public static void copyStream(InputStream is, OutputStream out) throws Exception {

		// Reads in 4 KiB chunks until read returns -1. The input stream is closed here, but the
		// output is only flushed, so the caller still owns it.
		byte[] buf = new byte[1024 * 4];
		int len = 0;
		while ((len = is.read(buf)) != -1)
			out.write(buf, 0, len);
		is.close();
		out.flush();
	}

	public static BufferedImage removeWhiteBackground(BufferedImage bi) {
		ImageIcon ii = new ImageIcon(bi);
		// The image is redrawn into a 4-byte ABGR copy so that each pixel has an alpha channel to
		// change. The source image is left untouched.
		BufferedImage image = new BufferedImage(ii.getIconWidth(), ii.getIconHeight(), BufferedImage.TYPE_4BYTE_ABGR);
		Graphics2D g2D = (Graphics2D) image.getGraphics();
		g2D.drawImage(ii.getImage(), 0, 0, ii.getImageObserver());
		for (int y = image.getMinY(); y < image.getHeight(); y++) {
			for (int x = image.getMinX(); x < image.getWidth(); x++) {
				int irgb = image.getRGB(x, y);
				int R = (irgb >> 16) & 0xFF;
				int G = (irgb >> 8) & 0xff;
				int B = irgb & 0xff;
				// near-white pixels become almost fully transparent
				if (255 - R < 15 && 255 - G < 15 && 255 - B < 15) {
					irgb = 0x01 << 24 | irgb & 0x00ffffff;
				}
				// Every pixel is written back, including those left unchanged.
				image.setRGB(x, y, irgb);
			}
		}
		g2D.drawImage(image, 0, 0, ii.getImageObserver());
		return image;
	}

}
