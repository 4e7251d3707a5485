package unnamed;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A common interface for any kind of functions.
 */
public interface FunctionDescriptor extends DeclarationDescriptor, Annotated, CopyableDescriptor<FunctionDescriptor> {

    /**
     * Key for user data attached to a function.
     */
    interface Key<V> {

    }

    @Nullable
    <V> V getUserData(Key<V> key);

    @Nullable
    ReceiverParameterDescriptor getExtensionReceiverParameter();

    @Nullable
    ReceiverParameterDescriptor getDispatchReceiverParameter();

    boolean isSuspend();

    /**
     * Return type of this function
     * @return Return type or null
     */
    @Nullable
    KotlinType getReturnType();

    @NotNull
    List<TypeParameterDescriptor> getTypeParameters();

    @NotNull
    List<ValueParameterLike> getValueParameters();

    @NotNull
    Collection<? extends FunctionDescriptor> getOverriddenDescriptors();

    @NotNull
    FunctionDescriptor getOriginal();
}
