// Stand-in server's management face: lets a test in any class loader (Robolectric loads classes
// again per sandbox) reach the one running server through the platform MBean server.
package stubserver;

public interface StubServerMBean {

    void pay(String token);
}
