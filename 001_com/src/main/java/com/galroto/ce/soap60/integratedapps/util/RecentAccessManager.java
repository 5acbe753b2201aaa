package com.galroto.ce.soap60.integratedapps.util;

import com.galroto.ce.soap60.webservices.ClientSoapStubFactory;
import com.galroto.ce.soap60.webservices.pluggable.IPluggableAppSoap;
import com.jalvinex.sf.common.logger.Logger;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Hands the objects that users of an integrated application edited to the CTF server's lists of
 * recently used objects (PluggableAppSoap.updateRecentAccess), in the background: enqueue returns
 * at once, and one worker thread per CTF server delivers the entries in the order they came.
 * An entry the server refuses is logged and dropped.
 */
public class RecentAccessManager {
    private static final Logger smLogger = Logger.getLogger(RecentAccessManager.class);

    /** The managers by CTF base URL */
    private static final Map<String, RecentAccessManager> smInstances = new HashMap<String, RecentAccessManager>();

    private final IPluggableAppSoap mPluggableAppSoap;

    /** Pairs of user id and recent access string, waiting for delivery */
    private final BlockingQueue<String[]> mQueue = new LinkedBlockingQueue<String[]>();

    private RecentAccessManager(final String ctfBaseUrl) {
        // The path is appended straight to the base URL, so the base URL must end in '/'.
        mPluggableAppSoap = (IPluggableAppSoap) ClientSoapStubFactory
                    .getSoapStub(IPluggableAppSoap.class, ctfBaseUrl + "ce-soap60/services");
        Thread worker = new Thread(new Runnable() {
            public void run() {
                deliver();
            }
        }, "RecentAccessManager " + ctfBaseUrl);
        // As a daemon, the worker does not keep the JVM alive, and entries still queued at
        // shutdown are lost.
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * Gets the manager of a CTF server, making it on first use
     *
     * @param ctfBaseUrl String the CTF server base url, ending in "/"
     * @return RecentAccessManager
     */
    public static synchronized RecentAccessManager getInstance(final String ctfBaseUrl) {
        // Managers are never removed, and the key is the exact string, so two spellings of one
        // server get two managers and two threads.
        RecentAccessManager manager = smInstances.get(ctfBaseUrl);
        if (manager == null) {
            manager = new RecentAccessManager(ctfBaseUrl);
            smInstances.put(ctfBaseUrl, manager);
        }
        return manager;
    }

    /**
     * Queues recently accessed objects of a user for delivery to the CTF server
     *
     * @param userId      String the user's id on the CTF server
     * @param recentItems String[] strings of the form glpl_prplNNNN_prefix_objectId_title
     */
    public void enqueue(final String userId, final String[] recentItems) {
        // Each item becomes its own entry paired with the user id; an empty array queues nothing.
        for (int i = 0; i < recentItems.length; i++) {
            mQueue.add(new String[] {userId, recentItems[i]});
        }
    }

    /**
     * Delivers the queued entries, one after another, for as long as the application runs
     */
    private void deliver() {
        while (true) {
            String[] entry;
            try {
                entry = mQueue.take();
            }
            catch (InterruptedException e) {
                // Interrupting ends the worker, and nothing else delivers this manager's queue
                // after that.
                return;
            }
            try {
                mPluggableAppSoap.updateRecentAccess(entry[0], entry[1]);
            }
            catch (RemoteException e) {
                smLogger.warn("Recent access of user " + entry[0] + " not recorded: " + entry[1], e);
            }
        }
    }
}
