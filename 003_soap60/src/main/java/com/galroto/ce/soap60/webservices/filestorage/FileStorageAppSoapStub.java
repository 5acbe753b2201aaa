package com.galroto.ce.soap60.webservices.filestorage;

import com.galroto.ce.soap60.webservices.ClientSoapStub;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.activation.DataHandler;
import javax.xml.namespace.QName;

import org.apache.axis.attachments.AttachmentPart;
import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.JAFDataHandlerDeserializerFactory;
import org.apache.axis.encoding.ser.JAFDataHandlerSerializerFactory;

public class FileStorageAppSoapStub extends ClientSoapStub implements IFileStorageAppSoap {

	/**
	 * Constructor.
	 * 
	 * @param soapServerUrl
	 *            the soap server url
	 */
	public FileStorageAppSoapStub(String soapServerUrl) {
		super(soapServerUrl);
	}

	/**
	 * Uploads the given file to the server's file storage.
	 * 
	 * @param sessionId
	 * @param file
	 *            the file to be uploaded
	 * @return the file ID
	 * @throws RemoteException
	 *             failed to create remote object
	 */
	public String uploadFile(String sessionId, DataHandler file)
			throws RemoteException {
		List paramList = new ArrayList();
		paramList.add(sessionId);
		paramList.add(file);

		Call call = getServiceCall("uploadFile");
		call.registerTypeMapping(DataHandler.class, new QName(
				"AttachmentService", "DataHandler"),
				JAFDataHandlerSerializerFactory.class,
				JAFDataHandlerDeserializerFactory.class);
		Object soapResult = call.invoke(paramList.toArray());
		return (String) soapResult;
	}

	/**
	 * Downloads the file identified by the given file storage id.
	 * 
	 * @param sessionId
	 *            id of the Session of the user who is requesting the file.
	 * @param fileStorageId
	 *            the file storage id of the file to download.
	 * @return the downloaded file handle
	 * @throws java.rmi.RemoteException
	 *             the remote call failed.
	 */
	public DataHandler downloadFile(String sessionId, String fileStorageId)
			throws RemoteException {
		List paramList = new ArrayList();
		paramList.add(sessionId);
		paramList.add(fileStorageId);

		Call call = getServiceCall("downloadFile");
		call.registerTypeMapping(DataHandler.class, new QName(
				"AttachmentService", "DataHandler"),
				JAFDataHandlerSerializerFactory.class,
				JAFDataHandlerDeserializerFactory.class);
		Object soapResult = call.invoke(paramList.toArray());

		if (soapResult instanceof AttachmentPart) {
			AttachmentPart attachmentPart = (AttachmentPart) soapResult;
			return attachmentPart.getActivationDataHandler();
		} else {
			return (DataHandler) soapResult;
		}
	}

	/**
	 * Downloads the file identified by the given rawFileId/containerId pair.
	 * This method contains the download logic for the tracker and wiki
	 * attachments.
	 * 
	 * @param sessionId
	 *            String
	 * @param containerReferenceId
	 *            String
	 * @param attachmentId
	 *            String
	 * 
	 * @return DataHandler handling the download
	 * @throws RemoteException
	 *             the remote call failed.
	 */
	public DataHandler downloadFileDirect(String sessionId,
			String containerReferenceId, String attachmentId)
			throws RemoteException {
		List paramList = new ArrayList();
		paramList.add(sessionId);
		paramList.add(containerReferenceId);
		paramList.add(attachmentId);

		Call call = getServiceCall("downloadFileDirect");
		call.registerTypeMapping(DataHandler.class, new QName(
				"AttachmentService", "DataHandler"), JAFDataHandlerSerializerFactory.class,
				JAFDataHandlerDeserializerFactory.class);
		Object soapResult = call.invoke(paramList.toArray());

		if (soapResult instanceof AttachmentPart) {
			AttachmentPart attachmentPart = (AttachmentPart) soapResult;
			return attachmentPart.getActivationDataHandler();
		} else {
			return (DataHandler) soapResult;
		}
	}
}
