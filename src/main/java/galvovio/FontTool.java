/*
 * Maps font names to absolute font file paths, loading the map once on the first lookup. When the
 * cache file in the user's home directory is missing, the system font files found by FontBox are
 * parsed, their names are collected and the cache file is written. When the cache file exists,
 * only its lines are read. Each cache line holds the names separated by "|" with the path last.
 */
package galvovio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.fontbox.ttf.NameRecord;
import org.apache.fontbox.ttf.NamingTable;
import org.apache.fontbox.ttf.OTFParser;
import org.apache.fontbox.ttf.TTFParser;
import org.apache.fontbox.ttf.TrueTypeCollection;
import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.fontbox.util.autodetect.FontFileFinder;

public class FontTool{
	
	
	
	/**
	 * Exact-match keys. When two files share a name, the one processed later wins.
	 */
	private static Map<String, String> fontPaths = new HashMap<String, String>();

	/**
	 * Set before loading so that a failed load is never retried. Later lookups then return only
	 * what was loaded, possibly nothing.
	 */
	private static boolean cacheLoaded;

	private static void loadCache(File cacheFile) {
		try{
			if (!cacheFile.exists()) {
				FontFileFinder fontFileFinder = new FontFileFinder();
				List<FontFileInfo> fontInfoList = new ArrayList<FontFileInfo>();
				//处理ttc
				Set<String> processedTTC = new HashSet<String>();
				List<URI> uris = fontFileFinder.find();
				for (URI uri : uris) {
					File file = new File(uri.getPath());
					if (file.getPath().toLowerCase().endsWith(".ttf")) {
						FontFileInfo info = new FontFileInfo();
						info.file = file;
						try{
							TrueTypeFont ttf = new TTFParser(false, true).parse(file);
							collectNames(info, ttf, fontInfoList);
						}catch(Exception ttfParseException){
						}
					} else if (file.getPath().toLowerCase().endsWith(".otf")) {
						FontFileInfo info = new FontFileInfo();
						info.file = file;
						try{
							TrueTypeFont otf = new OTFParser(false, true).parse(file);	
							collectNames(info, otf, fontInfoList);
						}catch(Exception otfParseException){
						}
					} else if (file.getPath().toLowerCase().endsWith(".ttc") || file.getPath().toLowerCase().endsWith(".otc")) {
						String  path = file.getAbsolutePath();
						if(!processedTTC.contains(path)){
							processedTTC.add(path);
							TrueTypeCollection ttc = null;
							try{
								ttc = new TrueTypeCollection(file);
								// Every face in the collection gets its own FontFileInfo pointing
								// at the same file, so all its faces map to one path.
								ttc.processAllFonts(new TrueTypeCollection.TrueTypeFontProcessor() {
									@Override
									public final void process(TrueTypeFont ttf) throws IOException {
										try{
											FontFileInfo info = new FontFileInfo();
											info.file = file;
											collectNames(info, ttf, fontInfoList);
										}catch(Exception ttfParseException){
										}
									}
								});
							}catch(Exception ttcParseException){
							}finally{
								// The collection is closed whether or not parsing failed.
								if(null != ttc)ttc.close();
							}
						}
					}
				}
				// Each font becomes one line, for example "A|B|/fonts/x.ttf". The set drops
				// duplicate lines, and sorting keeps the file order stable.
				StringBuilder fontInfoBuf = new StringBuilder();
				Set<String> fontInfos = new HashSet<String>();
				for(FontFileInfo fi : fontInfoList){
					String filePath = fi.file.getAbsolutePath();
					for(String fontName : fi.names){
						fontInfoBuf.append(fontName).append("|");
						FontTool.fontPaths.put(fontName, filePath);
					}
					fontInfoBuf.append(filePath);
					fontInfos.add(fontInfoBuf.toString());
					fontInfoBuf.setLength(0);
				}
				String[] fontInfoArray = fontInfos.toArray(new String[fontInfos.size()]);
				Arrays.sort(fontInfoArray);
				StringBuilder fontInfoFileBuf = new StringBuilder();
				for(String fi : fontInfoArray){
					fontInfoFileBuf.append(fi).append("\n");
				}
				//创建缓存文件
				OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(cacheFile), "UTF-8");
				writer.write(fontInfoFileBuf.toString());
				writer.flush();
				writer.close();
			}else{
				BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(cacheFile), "UTF-8"));
				String line;
				String[] fontNames;
				String fontPath;
				while((line = reader.readLine()) != null){
					fontNames = line.split("[|]");
					fontPath = fontNames[fontNames.length - 1];
					// A line with only a path yields no names, so it adds nothing.
					for(int i = 0; i < fontNames.length - 1; i++){
						FontTool.fontPaths.put(fontNames[i], fontPath);
					}
				}
				reader.close();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	static void collectNames(FontFileInfo info, TrueTypeFont ttf, List<FontFileInfo> list) throws Exception{
		try{
			NamingTable table = ttf.getNaming();
			List<NameRecord> records = table.getNameRecords();
			for (NameRecord nr : records) {
				int nameId = nr.getNameId();
				int languageId = nr.getLanguageId();
				// Keeps only full-name and PostScript-name records in language ids 0, 1033 (US
				// English) or 2052 (Simplified Chinese), whatever the platform.
				if ((languageId == 0 || languageId == 1033 || languageId == 2052) && (nameId == NameRecord.NAME_FULL_FONT_NAME || nameId == NameRecord.NAME_POSTSCRIPT_NAME)) {
					info.names.add(nr.getString());
				}
			}
			// The info joins the list only if the naming table was read. A font whose table is
			// absent or unreadable is dropped silently.
			list.add(info);
		}catch(Throwable e){
			
		}
	}
	
	public static void main(String[] args) {
		System.out.println(FontTool.findFontPath("等线"));
	}

	public static String findFontPath(String fontName){
		if(!FontTool.cacheLoaded){
			FontTool.cacheLoaded = true;
			try{
				// The cache file is never refreshed here, so fonts installed after it was written
				// are not found until it is deleted.
				File f = new File(System.getProperty("user.home"), ".acmesoft.galvovio.fontcache");
				FontTool.loadCache(f);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		// Returns null for an unknown name. Matching is case-sensitive.
		return FontTool.fontPaths.get(fontName);
	}
}
