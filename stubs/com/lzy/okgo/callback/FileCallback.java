// Stand-in for OkGo's FileCallback: saves a download as destDir/fileName and reports it on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback {
    private final String mDestDir, mFileName;

    public FileCallback(String destDir, String fileName) {
        mDestDir = destDir;
        mFileName = fileName;
    }

    public abstract void onSuccess(Response<File> response);

    public void onError(Response<File> response) {
    }

    // Writes beside the target first, so a broken download never leaves the target file behind.
    public File convert(InputStream in) throws IOException {
        File dir = new File(mDestDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, mFileName), part = new File(dir, mFileName + ".part");
        try (OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            part.delete();
            throw e;
        }
        if (!part.renameTo(file)) {
            part.delete();
            throw new IOException("cannot write " + file);
        }
        return file;
    }
}
