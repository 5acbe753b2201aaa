package com.galroto.teamforge.ia;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The response of the integrated application operation PageComponentContent.
 */
@XmlRootElement
public class PageComponentContentResponse {

    /**
     * The content is one string, and it stays null when the reply has no content element.
     */
    protected String content;

    public String getContent() {
        return content;
    }

    public void setContent(String value) {
        this.content = value;
    }
}
