package com.telvanex.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

public class UpZIPUtils {

    /**
     * Extracts every entry into folderPath, creating folders as needed and overwriting existing
     * files; a blank folderPath means the zip's own directory.
     */
    public static void upZipFile(File zipFile, String folderPath)
            throws IOException {
        if(StringUtils.isBlank(folderPath)){
            folderPath = zipFile.getParent();
        }
        File desDir = new File(folderPath);
        if (!desDir.exists()) {
            desDir.mkdirs();
        }
        // The trailing separator keeps a sibling such as /data/out2 from passing the prefix check
        // for /data/out.
        String desDirPrefix = desDir.getCanonicalPath() + File.separator;
        ZipFile zf = new ZipFile(zipFile, "GBK");
        Enumeration<ZipEntry> entries = zf.getEntries();
        byte[] bytes = new byte[1024];
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            String fullFileName = folderPath + File.separator
                    + entry.getName();
            File currentFile = new File(fullFileName);
            // Skip entries that would resolve outside the target folder
            if (!currentFile.getCanonicalPath().startsWith(desDirPrefix)) {
                continue;
            }
            if (entry.isDirectory()) {
                if (!currentFile.exists()) {
                    currentFile.mkdirs();
                }
                continue;
            }
            // Parent is cut at the last separator of the joined path, so entry subfolders missing
            // from the archive still get created.
            String parentStr = fullFileName.substring(0,
                    fullFileName.lastIndexOf(File.separator));
            File parentFile = new File(parentStr);
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!currentFile.exists()) {
                currentFile.createNewFile();
            }
            InputStream is = zf.getInputStream(entry);
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(currentFile));
            int readSize;
            while ((readSize = is.read(bytes)) > 0) {
                bos.write(bytes, 0, readSize);
            }
            bos.flush();
            bos.close();
        }
    }
}
