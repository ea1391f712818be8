/*
 * Runs a Dubbo provider and consumer in one JVM and checks that each remote call reaches the
 * provider with its method name and arguments intact. The provider is a dynamic proxy that writes
 * the name and arguments into the shared field got. Each test calls one method through the
 * consumer and compares got with the expected text. Setup runs once before all tests, and the
 * bootstrap is stopped once after them.
 */
package com.fentadex.provider;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import org.apache.dubbo.config.ReferenceConfig;
import org.apache.dubbo.config.ServiceConfig;
import org.apache.dubbo.config.bootstrap.DubboBootstrap;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class GatherInterForDubboTest {
    /**
     * Volatile because the provider handler may write it on a different thread from the test
     * thread that reads it.
     */
    static volatile String got;
    static GatherInterForDubbo gather;

    @BeforeClass
    public static void start() {
        ServiceConfig<GatherInterForDubbo> service = new ServiceConfig<>();
        service.setInterface(GatherInterForDubbo.class);
        // stands for the provider's implementation: records each call's name and arguments
        service.setRef((GatherInterForDubbo) Proxy.newProxyInstance(GatherInterForDubbo.class.getClassLoader(),
                new Class<?>[] {GatherInterForDubbo.class}, (p, m, a) -> got = m.getName() + Arrays.deepToString(a)));
        ReferenceConfig<GatherInterForDubbo> reference = new ReferenceConfig<>();
        reference.setInterface(GatherInterForDubbo.class);
        // A direct URL skips any registry, so the provider must be listening on port 20880, the
        // Dubbo protocol default.
        reference.setUrl("dubbo://127.0.0.1:20880");
        DubboBootstrap.getInstance().application("gather").service(service).reference(reference).start();
        // Only valid after start(); the returned proxy forwards calls over the network.
        gather = reference.get();
    }

    @AfterClass
    public static void stop() {
        DubboBootstrap.getInstance().stop();
    }

    @Test
    public void backup() {
        gather.backup(new String[] {"a", "b"}, "h", "r", 1, 2, 3, "i");
        // Arrays.deepToString expands the String[] argument, so {"a","b"} prints as the nested [a,
        // b].
        assertEquals("backup[[a, b], h, r, 1, 2, 3, i]", got);
    }

    @Test
    public void recover() {
        gather.recover(new String[] {"a", "b"}, "h", "r", "m", 1, "i");
        assertEquals("recover[[a, b], h, r, m, 1, i]", got);
    }

    @Test
    public void gatherDeviceMsgs() {
        gather.gatherDeviceMsgs("d", Arrays.asList("a", "b"), 1L, 2, 3);
        // The long 1L prints as 1, so this text cannot tell long from int.
        assertEquals("gatherDeviceMsgs[d, [a, b], 1, 2, 3]", got);
    }

    @Test
    public void setDeviceMsgs() {
        gather.setDeviceMsgs("d", Arrays.asList("a", "b"), "v");
        assertEquals("setDeviceMsgs[d, [a, b], v]", got);
    }

    @Test
    public void createSnapshot() {
        gather.createSnapshot(new String[] {"a", "b"}, "r", 1, 2);
        assertEquals("createSnapshot[[a, b], r, 1, 2]", got);
    }

    @Test
    public void revertSnapshot() {
        gather.revertSnapshot(new String[] {"a", "b"}, "r", "p", "h", "i");
        assertEquals("revertSnapshot[[a, b], r, p, h, i]", got);
    }
}
