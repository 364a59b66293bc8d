package galvovio;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One seal on one page: where it is drawn and the picture it shows.
 */
public class SignatureInfo {
	/** ID of the page the seal is on. */
	public Long pageRef;
	/** Picture type of the seal, such as png, jpg or ofd. */
	public String sealType;
	/** The picture's bytes; an OFD package when sealType is ofd. */
	public InputStream sealStream;
	/** Boundary strings "x y w h" in millimetres, one for each place the seal is drawn. */
	public List<String> boundaries = new ArrayList<String>();
}
