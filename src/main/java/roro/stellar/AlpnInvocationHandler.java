/*
 * Works as a reflection proxy handler that answers calls by method name, and for some calls also
 * by return type or argument count. Negotiation calls return the configured protocol list, choose
 * a protocol from the peer's offer, or record the chosen one in selectedProtocol. A call to
 * unsupported sets the unsupported flag. Calls that match none of these are invoked reflectively
 * on the handler itself with a copy of the arguments.
 */
package roro.stellar;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AlpnInvocationHandler implements InvocationHandler {
   public final ArrayList protocols;
   public String selectedProtocol;
   public boolean unsupported;

   public AlpnInvocationHandler(ArrayList protocols) {
      this.protocols = protocols;
   }

   @Override
   public final Object invoke(Object proxy, Method m, Object[] args) throws IllegalAccessException, InvocationTargetException {
      // Proxies pass null for no-argument methods, so an empty array lets the length checks below
      // run the same way for every call.
      if (args == null) {
         args = new Object[0];
      }
      Object[] args2 = args;
      String methodName = m.getName();
      Class<?> returnType = m.getReturnType();
      if (Intrinsics.areEqual(methodName, "supports") && Intrinsics.areEqual(boolean.class, returnType)) return true;
      if (Intrinsics.areEqual(methodName, "unsupported") && Intrinsics.areEqual(void.class, returnType)) {
        this.unsupported = true;
        return null;
      }

      ArrayList protocolsList = this.protocols;
      if (Intrinsics.areEqual(methodName, "protocols") && args2.length == 0) {
        return protocolsList;
      }

      // Peer order decides the result: the first peer protocol that is also present locally wins.
      // For example, peer [h2, http/1.1] with local [http/1.1] returns http/1.1. With no match or
      // an empty peer list, the first local protocol is chosen, so protocols must be non-empty
      // here. An argument that is not a List falls through to the later checks.
      if ((Intrinsics.areEqual(methodName, "selectProtocol") || Intrinsics.areEqual(methodName, "select")) && String.class.equals(returnType)
            && args2.length == 1) {
        Object arg0 = args2[0];

        if (arg0 instanceof List) {
          List peerProtocols = (List)arg0;

          int peerProtocolsSize = peerProtocols.size();
          if (peerProtocolsSize > 0) { int i = 0;
            while (true) {
              String protocol = (String)peerProtocols.get(i);
              if (protocolsList.contains(protocol)) {
                this.selectedProtocol = protocol;
                return protocol;
              }
              if (i == peerProtocolsSize - 1) break;
              i++;
            }
          }

          String defaultProtocol = (String)protocolsList.get(0);
          this.selectedProtocol = defaultProtocol;
          return defaultProtocol;
        }
      }

      if ((Intrinsics.areEqual(methodName, "protocolSelected") || Intrinsics.areEqual(methodName, "selected")) && args2.length == 1) {
        this.selectedProtocol = (String)args2[0];
        return null;
      }

      return m.invoke(this, Arrays.copyOf(args2, args2.length));
   }
}
