// Part of the backend stand-in (see BackendServer): the endpoints of the "mine" part.
package server;

class MineEndpoints {

    static void register(BackendServer backend) {
    }
}
