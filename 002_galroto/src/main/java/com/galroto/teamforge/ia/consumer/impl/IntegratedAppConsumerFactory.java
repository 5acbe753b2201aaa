package com.galroto.teamforge.ia.consumer.impl;

import com.galroto.teamforge.ia.consumer.IntegratedAppConsumer;

/**
 * Makes the consumer for an integrated application's service type. Only REST applications are
 * reached through a consumer; SOAP ones are called through Axis.
 */
public class IntegratedAppConsumerFactory {

    /**
     * This is created eagerly when the class loads, so getInstance never returns null.
     */
    private static final IntegratedAppConsumerFactory smInstance = new IntegratedAppConsumerFactory();

    public static IntegratedAppConsumerFactory getInstance() {
        return smInstance;
    }

    /**
     * @param serviceType the deployment descriptor's service type, "REST"
     * @param endPoint the application's endpoint, under which its REST paths lie
     * @param appName the application's name, for the messages of its faults
     */
    public IntegratedAppConsumer createConsumer(String serviceType, String endPoint, String appName) {
        // The match ignores case, so "rest" passes. Any other type, null included, throws.
        if (!"REST".equalsIgnoreCase(serviceType)) {
            throw new IllegalArgumentException("No consumer for service type " + serviceType + " of " + appName);
        }
        // A new consumer is made on every call, but all of them share one static Jersey Client.
        return new IntegratedAppRestConsumer(endPoint, appName);
    }
}
