/*
 * Immutable value that holds an address, a proxy and a socket address. Equality and hashing cover
 * all three fields, while the text form shows only the socket address.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;

import kotlin.jvm.internal.Intrinsics;

public final class Route {
    public final Address address;
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public Route(Address address, Proxy proxy, InetSocketAddress socketAddress) {
        // Throws NullPointerException for a null socket address; address and proxy are stored
        // without a check.
        socketAddress.getClass();
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = socketAddress;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Route) {
            Route that = (Route) other;
            return that.address.equals(this.address)
                    && that.proxy.equals(this.proxy)
                    && Intrinsics.areEqual(that.socketAddress, this.socketAddress);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal routes get equal hashes.
        int result = 17;
        result = 31 * result + this.address.hashCode();
        result = 31 * result + this.proxy.hashCode();
        result = 31 * result + this.socketAddress.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("Route");
        sb.append("{");
        sb.append(this.socketAddress);
        sb.append("}");

        return sb.toString();
    }
}
