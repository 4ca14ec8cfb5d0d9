// Stand-in for the loader's registry event, posted on the mod bus by host.Loader; deferred entries land then.
package net.minecraftforge.registries;

public class RegisterEvent {
}
