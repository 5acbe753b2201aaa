/*
 * Stands in for the Pebble blog engine's blog service: reads an entry from the blog's folder.
 */
package net.sourceforge.pebble.domain;

import java.io.IOException;
import java.util.Date;
import java.util.Properties;

public class BlogService {

  /**
   * Returns the entry with the given id (its publication time in milliseconds).
   */
  public BlogEntry getBlogEntry(Blog blog, String blogEntryId) throws BlogServiceException {
    Properties entry;
    try {
      entry = Blog.readEntry(blog.entryFile(blogEntryId));
    } catch (IOException | NumberFormatException e) {
      throw new BlogServiceException("no entry " + blogEntryId + " in blog " + blog.getId(), e);
    }
    return new BlogEntry(new Date(Long.parseLong(blogEntryId)), entry.getProperty("title"));
  }
}
