/*
 * Builds an OFD package. The constructor readies the JAXB helper, the root OFD object and a unique
 * scratch folder. addDocument creates documents that register their DocBody in that root, and save
 * writes OFD.xml and every document's files into the folder, then optionally hands the folder and
 * target file to Zip. Documents, pages, layers, fonts and image resources draw IDs from this
 * object's one counter.
 */
package com.syrotro.ofd;

import com.syrotro.util.Util;
import com.syrotro.util.Zip;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.galrovex.CTDocInfo;
import org.galrovex.OFD;

/**
 * 封装OFD打包过程
 * 
 */
public class Ofd {
	private OFD ofd;
	public File tmpdir;
	private List<OfdDocument> documents = new ArrayList<OfdDocument>();
	private long nextId;
	public static String demoWatermark; // 演示水印
	/**
	 * Read only in the constructor, so set it before creating an Ofd; true puts the scratch folder
	 * under the working directory instead of the home directory.
	 */
	public static boolean debug=false;

	public Ofd() {
		OfdUtil.init();

		ofd = new OFD();
		ofd.setDocType("OFD");
		ofd.setVersion("1.0");
		if(debug){
			File tmpdir = new File(System.getProperty("user.dir"), ".ofd/" + UUID.randomUUID().toString());
			tmpdir.mkdirs();
			this.tmpdir = tmpdir;
		}else{
			File tmpdir = new File(System.getProperty("user.home"), ".ofd/" + UUID.randomUUID().toString());
			tmpdir.mkdirs();
			this.tmpdir = tmpdir;
		}
	}

	public long nextId() {
		// Post-increments, so the first ID is 0 and currentId then reports the next unused value.
		return this.nextId++;
	}

	public OfdDocument addDocument() {
		OfdDocument doc = new OfdDocument();
		this.documents.add(doc);
		OFD.DocBody body = doc.init(this);
		this.ofd.getDocBody().add(body);
		return doc;
	}

	public void save(File file, boolean doZip) throws Exception {

		for (OFD.DocBody body : this.ofd.getDocBody()) {
			CTDocInfo info = body.getDocInfo();
			info.setAuthor("YozoOffice");
			info.setCreator("YozoOffice");

		}
		String ofdxml = OfdUtil.marshal(OFD.class, this.ofd);
		Util.writeText(new File(this.tmpdir, "OFD.xml"), ofdxml);

		for (OfdDocument doc : this.documents) {
			doc.save(this.tmpdir);
		}
		if (doZip) {
			new Zip(this.tmpdir, file);
		}
	}
	
	public long currentId(){
		return this.nextId;
	}
}
