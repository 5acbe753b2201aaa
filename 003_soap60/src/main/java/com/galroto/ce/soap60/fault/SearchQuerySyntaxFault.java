package com.galroto.ce.soap60.fault;

import com.galroto.ce.soap60.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Fault thrown when a search query has a syntax error.
 */
public class SearchQuerySyntaxFault extends WebServiceFault {

  /**
   * The fault code is the QName SfQName gives this class; callers see it as the AxisFault code.
   */
  public static final QName FAULT_CODE = SfQName.getQName(SearchQuerySyntaxFault.class);

  public SearchQuerySyntaxFault(Throwable cause) {
    super(FAULT_CODE, cause);
  }
}
