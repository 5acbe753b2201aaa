package com.galroto.ce.soap60.webservices.integrationdata;

/**
 * The platform's SOAP service for integration data, as the IA toolkit's client sees it. The
 * toolkit only hands out a stub of it and calls none of its operations.
 */
public interface IIntegrationDataAppSoap
{
}
