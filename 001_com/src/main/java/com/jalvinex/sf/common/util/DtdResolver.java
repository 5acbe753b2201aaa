package com.jalvinex.sf.common.util;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Resolves a DTD that a document names to the platform's copy of it: the class path resource
 * named as the system id's last path segment.
 */
public class DtdResolver implements EntityResolver {

  /**
   * @return the platform's copy of the DTD, or null (the parser reads the system id itself) if the
   *         platform has none of that name
   */
  public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
    if (systemId == null) {
      return null;
    }
    // Keeps the text after the last '/', or all of it when there is none. The leading "/" looks at
    // the class path root, not this package.
    InputStream in = DtdResolver.class.getResourceAsStream("/" + systemId.substring(systemId.lastIndexOf('/') + 1));
    if (in == null) {
      return null;
    }
    InputSource source = new InputSource(in);
    source.setPublicId(publicId);
    // Keeping the document's system id lets relative references inside the DTD resolve against it.
    source.setSystemId(systemId);
    return source;
  }
}
