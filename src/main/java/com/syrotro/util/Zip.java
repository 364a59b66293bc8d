/*
 * Zips every regular file under a folder into one archive, all inside the constructor.
 * collectFiles walks the tree into a list of relative names, and zip then writes each one as an
 * entry. Directories get no entries of their own, so empty ones are not kept.
 */
package com.syrotro.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Zip {
	
	private String srcPath;

	private List<String> files;
	
	public Zip(File srcFolder, File outFile) throws Exception {
		srcPath = srcFolder.getAbsolutePath();
		srcPath = srcPath.replace("\\", "/");
		files = new ArrayList<String>();
		collectFiles(srcFolder);
		zip(outFile);
	}
	
	private void zip(File zipFile) throws Exception {
		byte[] buffer = new byte[2048];
		ZipOutputStream zos = null;
		try {
			zipFile.getAbsoluteFile().getParentFile().mkdirs();
			zos = new ZipOutputStream(new FileOutputStream(zipFile));
			for (String f: files) {
				ZipEntry ze = new ZipEntry(f);
				// putNextEntry closes the previous entry, so one closeEntry after the loop is
				// enough.
				zos.putNextEntry(ze);
				FileInputStream in = new FileInputStream(new File(srcPath, f));
				try {
					int len = -1;
					while ((len = in.read(buffer)) != -1) {
						zos.write(buffer, 0, len);
					}
				} finally {
					Util.close(in);
				}
			}
			zos.closeEntry();
		}finally {
			Util.close(zos);
		}
	}
	
	public void collectFiles(File f) {
		if (f.isFile()) {
			files.add(zipEntryName(f.getAbsolutePath()));
		}else if (f.isDirectory()) {
			String[] fileNames = f.list();
			if (fileNames == null) return;
			for (String name:fileNames) {
				collectFiles(new File(f, name));
			}
		}
	}
	
	private String zipEntryName(String f) {
		f = f.replace("\\", "/");
		// Drops the root and its separator: root /tmp/out and file /tmp/out/Doc_0/a.xml give
		// Doc_0/a.xml.
		return f.substring(srcPath.length() + 1);
	}
}
