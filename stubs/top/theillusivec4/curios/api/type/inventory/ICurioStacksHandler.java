// Replacement of the Curios API: the slots of one curio type.
package top.theillusivec4.curios.api.type.inventory;

public interface ICurioStacksHandler {
    
    IDynamicStackHandler getStacks();
}
