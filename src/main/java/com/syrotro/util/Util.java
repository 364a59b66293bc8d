/*
 * Static helpers for number formatting, quiet closing, file writing, copying and deletion,
 * rectangle path strings, and MD5 hex digests. The close, copy and delete helpers swallow every
 * exception, so callers get no error from them.
 */
package com.syrotro.util;

import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.apache.pdfbox.pdmodel.PDDocument;

public class Util {

	private static MessageDigest md5;
	
	static {
		try {
			md5 = MessageDigest.getInstance("md5");
		} catch (Exception e) {			
		}
	}
	
	public static String fix(float v) {
		// Locale.ROOT keeps a dot as the decimal separator; 2 becomes "2.00" and 3.14159 becomes
		// "3.14".
		return String.format(Locale.ROOT, "%.2f", v);
	}
	
	public static String fix(double v) {
		return String.format(Locale.ROOT, "%.2f", v);
	}
	
	public static void close(OutputStream os) {
		// A null argument throws NullPointerException inside the try, which is caught, so null is
		// accepted.
		try {
			os.close();
		} catch (Exception e) {
		}
	}
	
	public static void close(InputStream is) {
		try {
			is.close();
		} catch (Exception e) {
		}
	}
	
	public static void close(PDDocument doc) {
		try {
			doc.close();
		} catch (Exception e) {
		}
	}
	
	public static String uuid() {
		String v = UUID.randomUUID().toString();
		// Removing the four hyphens leaves 32 hex characters.
		return v.replace("-", "");
	}
	
	public static final Charset utf8 = Charset.forName("utf-8");
	public static void writeText(File f, String content) throws Exception {
		// Missing parent directories are created, the text is written as UTF-8, and the writer is
		// closed even if writing fails.
		f.getParentFile().mkdirs();
		OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(f), utf8);
		try {
			writer.write(content);
			writer.flush();
		} finally {
			writer.close();
		}
	}

	public static String getExtWithDot(String name) {
		int i = name.lastIndexOf('.');
		// A name with no dot is returned whole; "a.tar.gz" gives ".gz".
		if (i == -1) return name;
		return name.substring(i);
	}

	public static void copyFile(File src, File target) {
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			target.getParentFile().mkdirs();
			fis = new FileInputStream(src);
			fos = new FileOutputStream(target);
			// Copies in 4096-byte chunks; on any failure the method still returns normally, and
			// both streams are closed.
			byte[] buffer = new byte[4096];
			int length = -1;
			while((length = fis.read(buffer)) != -1) {
				fos.write(buffer, 0, length);
			}
			fos.flush();
		}catch(Exception e) {
			
		}finally {
			close(fis);
			close(fos);
		}
	}

	public static void deleteDir(File dir) {
		try {
			FileUtils.deleteDirectory(dir);
		} catch (Exception e) {
			
		}
	}
	
	public static String rectCommand(Rectangle2D rect, float pageHeight) {
		double x = rect.getX() * PDF_MM;
		double w = rect.getWidth() * PDF_MM;
		double h = rect.getHeight() * PDF_MM;
		double y = rect.getY() * PDF_MM;
		StringBuilder builder = new StringBuilder();
		// Builds a closed rectangle: a move to one corner, four lines back to it, then C.
		// Coordinates are scaled by PDF_MM and appended as raw doubles, not as two-decimal
		// strings.
		builder.append("M ").append(x).append(" ").append(y).append(" ");
		builder.append("L ").append(x+w).append(" ").append(y).append(" ");
		builder.append("L ").append(x+w).append(" ").append(y + h).append(" ");
		builder.append("L ").append(x).append(" ").append(y + h).append(" ");
		builder.append("L ").append(x).append(" ").append(y).append(" ");
		builder.append("C");
		return builder.toString();
	}
	
	public static synchronized String md5(byte[] bytes) {
		// The method is synchronized because one shared MessageDigest is used, and digest resets
		// it for the next call.
		byte[] mdbytes = md5.digest(bytes);
		StringBuffer hexString = new StringBuffer();
		for (int i = 0; i < mdbytes.length; i++) {
			String hex = Integer.toHexString(0xFF & mdbytes[i]);
			// Single-digit bytes are padded, so 0x0a becomes "0a" and every byte yields two
			// characters.
			if (hex.length() == 1)
				hexString.append('0');
			hexString.append(hex);
		}
		return hexString.toString();
	}
	
	private static final double PDF_MM = 0.351459801197052;
}
