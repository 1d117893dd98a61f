// Part of the backend stand-in (see BackendServer): the endpoints of the "keys" part.
package server;

class KeysEndpoints {

    static void register(BackendServer backend) {
    }
}
