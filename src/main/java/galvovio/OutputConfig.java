/*
 * Holds the output directory shared by the converter.
 */
package galvovio;

public class OutputConfig {
	// Directory the converted files are written to; -Dgalvovio.outputDir=... overrides the working directory.
	public static String outputDir = System.getProperty("galvovio.outputDir", System.getProperty("user.dir"));
}
