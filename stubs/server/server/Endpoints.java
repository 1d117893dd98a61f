// Part of the backend stand-in (see BackendServer): the list of every part's endpoint files.
package server;

public class Endpoints {

    static void registerAll(BackendServer backend) {
        UserEndpoints.register(backend);
        HomeEndpoints.register(backend);
        KeysEndpoints.register(backend);
        DoorServerEndpoints.register(backend);
        KeyApplyEndpoints.register(backend);
        HouseEndpoints.register(backend);
        ElevatorEndpoints.register(backend);
        PropertyEndpoints.register(backend);
        ServicesEndpoints.register(backend);
        MineEndpoints.register(backend);
    }
}
