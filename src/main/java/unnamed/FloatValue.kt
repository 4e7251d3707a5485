package unnamed

class FloatValue(value: Float) : ConstantValue<Float>(value) {
    override fun toString() = "$value" + ".toFloat()"

    override fun getType(module: ModuleDescriptor): KotlinType = module.builtIns.floatType
}
