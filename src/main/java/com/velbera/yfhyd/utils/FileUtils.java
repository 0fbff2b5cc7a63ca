/*
 * Copies an input stream into a file, by overwrite or append, after creating its parent
 * directories, and offers path helpers for parent paths and existence checks. writeToFileOrAppend
 * calls createParentDirs, which calls getParentPath. The caller's stream is consumed and closed.
 */
package com.velbera.yfhyd.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

  /**
   * 写文件到本地
   * 
   * @param file 目标文件
   * @param input 输入流
   * @return 写入成功返回true
   */
  public static boolean writeToFile(File file, InputStream input) {
    // Overwrites any existing content.
    return writeToFileOrAppend(file, input, false);
  }

  /**
   * 写文件到本地
   *
   * @param output 目标文件
   * @param input 输入流
   * @param append true为追加，false为覆盖
   * @return 写入成功返回true
   */
  public static boolean writeToFileOrAppend(File output, InputStream input, boolean append) {
    OutputStream out = null;
    try {
      // The parent directories must exist before FileOutputStream can open the file; the boolean
      // result is ignored here.
      createParentDirs(output.getAbsolutePath());
      out = new FileOutputStream(output, append);
      byte[] buffer = new byte[1024];
      int size = 0;
      // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
      while ((size = input.read(buffer)) != -1) {
        out.write(buffer, 0, size);
      }
      out.flush();
    } catch (FileNotFoundException e) {
      // Errors are rethrown as unchecked exceptions, so the method returns true or throws and
      // never returns false.
      throw new RuntimeException("FileNotFoundException occurred. ", e);
    } catch (IOException e) {
      throw new RuntimeException("IOException occurred. ", e);
    } finally {
      try {
        // The nested finally closes the input even when closing the output throws. The input
        // belongs to this method once passed in.
        try {
          if (out != null) {
            out.close();
          }
        } finally {
          input.close();
        }
      } catch (IOException e) {
        throw new RuntimeException("IOException occurred. ", e);
      }
    }
    return true;
  }

  public static String getParentPath(String filePath) {
    if (StringUtils.isEmpty(filePath)) {
      return filePath;
    }
    // For example, "/a/b.txt" gives "/a", and "b.txt" gives "". "/b.txt" also gives "" because the
    // separator sits at index 0.
    int index = filePath.lastIndexOf(File.separator);
    if (index == -1) {
      return "";
    }
    return filePath.substring(0, index);
  }

  public static boolean createParentDirs(String path) {
    String parentPath = getParentPath(path);
    // A path with no usable parent reports false.
    if (StringUtils.isEmpty(parentPath)) {
      return false;
    }
    File parentDir = new File(parentPath);
    // An existing directory counts as success; otherwise mkdirs creates the whole chain.
    return (parentDir.exists() && parentDir.isDirectory()) ? true : parentDir.mkdirs();
  }

  public static boolean pathExists(String path) {
    if (TextUtils.isEmpty(path)) {
      return false;
    }
    return fileExists(new File(path));
  }

  public static boolean fileExists(File file) {
    if (file == null) {
      return false;
    } else {
      return file.exists();
    }
  }

}
