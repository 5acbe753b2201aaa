/*
 * Holds one post's fields as a serializable bean: its ids as strings, title, content, status,
 * author user name and creation date. It registers its own Axis bean mapping under the QName that
 * SfQName gives the class. PostSoapList calls that registration for its rows.
 */
package com.galroto.ce.soap60.webservices.discussion;

import com.galroto.ce.soap60.types.SfQName;

import java.io.Serializable;
import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One post in a post list.
 */
public class PostSoapRow implements Serializable {

    private String mId;
    /**
     * Stays null until set; nothing in this class turns a missing reply into an empty string.
     */
    private String mReplyToId;
    private String mTitle;
    private String mContent;
    private String mProjectId;
    private String mForumId;
    private String mTopicId;
    private String mCreatedByUserName;
    /**
     * The only non-string field of the row; a date that was never set stays null.
     */
    private Date mCreatedDate;
    private String mStatus;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getReplyToId() {
        return mReplyToId;
    }

    public void setReplyToId(String replyToId) {
        mReplyToId = replyToId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getProjectId() {
        return mProjectId;
    }

    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    public String getForumId() {
        return mForumId;
    }

    public void setForumId(String forumId) {
        mForumId = forumId;
    }

    public String getTopicId() {
        return mTopicId;
    }

    public void setTopicId(String topicId) {
        mTopicId = topicId;
    }

    public String getCreatedByUserName() {
        return mCreatedByUserName;
    }

    public void setCreatedByUserName(String createdByUserName) {
        mCreatedByUserName = createdByUserName;
    }

    public Date getCreatedDate() {
        return mCreatedDate;
    }

    public void setCreatedDate(Date createdDate) {
        mCreatedDate = createdDate;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    /**
     * Register the type mappings with the SOAP serializers and deserializers.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = PostSoapRow.class;
        QName qn = SfQName.getQName(myClass);
        // Both factories get the same class and QName, so a row written by the serializer is read
        // back by the deserializer as a PostSoapRow.
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
