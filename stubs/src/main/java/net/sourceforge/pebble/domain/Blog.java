/*
 * Stands in for the Pebble blog engine's blog: its properties, kept in blog.properties in the
 * blog's folder, and its entries, kept by day in <yyyy>/<MM>/<dd>/<entry id>.properties under
 * that folder (the entry id is its publication time in milliseconds).
 */
package net.sourceforge.pebble.domain;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import net.sourceforge.pebble.index.SearchIndex;

public class Blog {
  private static final String PROPERTIES_FILE = "blog.properties";
  private static final String ENTRY_SUFFIX = ".properties";

  private final String mId;
  private final File mFolder;
  private final Properties mProperties = new Properties();

  Blog(String id, File folder) {
    mId = id;
    mFolder = folder;
    File file = new File(folder, PROPERTIES_FILE);
    if (file.exists()) {
      try (Reader in = new FileReader(file)) {
        mProperties.load(in);
      } catch (IOException e) {
        throw new IllegalStateException("cannot read " + file, e);
      }
    }
  }

  public String getId() {
    return mId;
  }

  public Properties getProperties() {
    return mProperties;
  }

  public void setProperty(String key, String value) {
    mProperties.setProperty(key, value);
  }

  public void storeProperties() throws BlogServiceException {
    try (Writer out = new FileWriter(new File(mFolder, PROPERTIES_FILE))) {
      mProperties.store(out, null);
    } catch (IOException e) {
      throw new BlogServiceException("cannot store the properties of blog " + mId, e);
    }
  }

  /**
   * Returns the day holding the ids of the entries published on the given date.
   */
  public Day getBlogForDay(Date date) {
    List<String> ids = new ArrayList<String>();
    String[] names = dayFolder(date).list();
    if (names != null) {
      Arrays.sort(names);
      for (String name : names) {
        if (name.endsWith(ENTRY_SUFFIX)) {
          ids.add(entryId(name));
        }
      }
    }
    return new Day(ids);
  }

  public SearchIndex getSearchIndex() {
    return new SearchIndex(this);
  }

  /**
   * Returns the files of all the blog's entries.
   */
  public List<File> entryFiles() {
    List<File> files = new ArrayList<File>();
    collect(mFolder, files);
    return files;
  }

  File entryFile(String entryId) {
    return new File(dayFolder(new Date(Long.parseLong(entryId))), entryId + ENTRY_SUFFIX);
  }

  /**
   * Returns the properties of an entry (its title and body) read from its file.
   */
  public static Properties readEntry(File file) throws IOException {
    Properties entry = new Properties();
    try (Reader in = new FileReader(file)) {
      entry.load(in);
    }
    return entry;
  }

  /**
   * Returns the id of the entry kept in the file of the given name.
   */
  public static String entryId(String fileName) {
    return fileName.substring(0, fileName.length() - ENTRY_SUFFIX.length());
  }

  private File dayFolder(Date date) {
    return new File(mFolder, new SimpleDateFormat("yyyy/MM/dd").format(date));
  }

  private static void collect(File folder, List<File> files) {
    File[] children = folder.listFiles();
    if (children == null) {
      return;
    }
    for (File child : children) {
      if (child.isDirectory()) {
        collect(child, files);
      } else if (child.getName().endsWith(ENTRY_SUFFIX) && !child.getName().equals(PROPERTIES_FILE)) {
        files.add(child);
      }
    }
  }
}
