package galvovio;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.ImageIcon;

import org.apache.pdfbox.pdmodel.PDPageContentStream;

/**
 * Holds one font file and the names read from its naming table, plus static drawing and stream
 * helpers.
 */
public class FontFileInfo {
	public File file;

	/**
	 * Replays each path segment with every coordinate multiplied by scale, then fills the whole
	 * path. A quadratic segment becomes the cubic of the same curve. An unknown segment type
	 * throws Error.
	 */
	public static void writePath(Shape path, PDPageContentStream paths, float scale) throws IOException {
		List<Object> pathes = new ArrayList<Object>();
		List<float[]> points = new ArrayList<float[]>();
		PathIterator pi = path.getPathIterator(null);
		float[] f6 = new float[6];	
		// The current point and the start of the subpath, unscaled
		float cx = 0, cy = 0, sx = 0, sy = 0;
		while(!pi.isDone()){
			int segmentType = pi.currentSegment(f6);	
			switch(segmentType){
			case PathIterator.SEG_MOVETO: {
				System.out.println(f6[0]*scale+":"+f6[1]*scale);
				paths.moveTo(f6[0]*scale, f6[1]*scale);
				cx = sx = f6[0];
				cy = sy = f6[1];
				break;
			}
			case PathIterator.SEG_LINETO: {
				System.out.println(f6[0]*scale+":"+f6[1]*scale);
				paths.lineTo(f6[0]*scale, f6[1]*scale);
				cx = f6[0];
				cy = f6[1];
				break;
			}
			case PathIterator.SEG_QUADTO: {
				System.out.println(f6[0]*scale+":"+f6[1]*scale+":"+f6[2]*scale+":"+f6[3]*scale);
				// The cubic's control points lie two thirds of the way from each end point to the
				// quadratic's control point.
				paths.curveTo((cx + 2 * f6[0]) / 3 * scale, (cy + 2 * f6[1]) / 3 * scale,
						(f6[2] + 2 * f6[0]) / 3 * scale, (f6[3] + 2 * f6[1]) / 3 * scale, f6[2]*scale, f6[3]*scale);
				cx = f6[2];
				cy = f6[3];
				break;
			}
			case PathIterator.SEG_CUBICTO: {
				System.out.println(f6[0]*scale+":"+f6[1]*scale+":"+f6[2]*scale+":"+f6[3]*scale+":"+f6[4]*scale+":"+f6[5]*scale);
				paths.curveTo(f6[0]*scale, f6[1]*scale, f6[2]*scale, f6[3]*scale, f6[4]*scale, f6[5]*scale);
				cx = f6[4];
				cy = f6[5];
				break;
			}
			case PathIterator.SEG_CLOSE: {
				paths.closePath();
				cx = sx;
				cy = sy;
				break;
			}
			default:
				throw new Error("invalid segmentType:"+segmentType);
			}
			pi.next();
		}
		paths.fill();
	}

	FontFileInfo() {
	}

	public Set<String> names = new HashSet<String>();
	
	/**
	 * Closes the input stream but only flushes the output, so the caller must close out.
	 */
	public static void copyStream(InputStream is, OutputStream out) throws Exception {

		byte[] buf = new byte[1024 * 4];
		int len = 0;
		while ((len = is.read(buf)) != -1)
			out.write(buf, 0, len);
		is.close();
		out.flush();
	}

	/**
	 * Returns a new ABGR image. For example, a pixel with R=241, G=250 and B=255 counts as
	 * near-white.
	 */
	public static BufferedImage removeWhiteBackground(BufferedImage bi) {
		ImageIcon ii = new ImageIcon(bi);
		BufferedImage image = new BufferedImage(ii.getIconWidth(), ii.getIconHeight(), BufferedImage.TYPE_4BYTE_ABGR);
		Graphics2D g2D = (Graphics2D) image.getGraphics();
		g2D.drawImage(ii.getImage(), 0, 0, ii.getImageObserver());
		for (int j1 = image.getMinY(); j1 < image.getHeight(); j1++) {
			for (int j2 = image.getMinX(); j2 < image.getWidth(); j2++) {
				int irgb = image.getRGB(j2, j1);
				int R = (irgb >> 16) & 0xFF;
				int G = (irgb >> 8) & 0xff;
				int B = irgb & 0xff;
				// near-white pixels become almost fully transparent
				if (255 - R < 15 && 255 - G < 15 && 255 - B < 15) {
					// Sets alpha to 1 rather than 0 and keeps the RGB bits.
					irgb = 0x01 << 24 | irgb & 0x00ffffff;
				}
				image.setRGB(j2, j1, irgb);
			}
		}
		g2D.drawImage(image, 0, 0, ii.getImageObserver());
		return image;
	}

}
