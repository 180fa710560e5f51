/*
 * Draws outline boxes for a CASimulatorBlockEntity on the client. It draws only when the entity's
 * method_66713 mode is something other than field_55994. It then takes two regions from the
 * entity: the one from method_66714 and the optional one from getTreeStructure. Each region is
 * drawn through class_9974.method_62293 into a buffer from class_1921.method_23594, and the two
 * boxes differ only in the colour floats they pass.
 */
package pet.cyan.lifelike.client.renderers;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10634;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_827;
import net.minecraft.class_9974;

import pet.cyan.lifelike.blockentities.CASimulatorBlockEntity;

@Environment(EnvType.CLIENT)
public class CASimulatorBlockEntityRenderer implements class_827<CASimulatorBlockEntity> {
    public CASimulatorBlockEntityRenderer(class_5614.class_5615 ctx) { }

    @Override
    public void method_3569(CASimulatorBlockEntity entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay, class_243 cameraPos) {
        class_10634.class_10635 renderMode = entity.method_66713();

        if (renderMode != class_10634.class_10635.field_55994) {
            class_10634.class_10636 structureBox = entity.method_66714();
            class_10634.class_10636 treeStep = entity.getTreeStructure();

            class_2338 boxOrigin = structureBox.comp_3524();
            class_2382 boxStructureSize = structureBox.comp_3525();
            // A box is drawn only when all three size components are at least 1, so a region sized
            // (4, 0, 3) draws nothing for that box.
            if (boxStructureSize.method_10263() >= 1 && boxStructureSize.method_10264() >= 1 && boxStructureSize.method_10260() >= 1) {
                float g = 0.90f;
                float b = 0.50f;
                float a = 1.00f;
                class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23594());
                class_2338 end = boxOrigin.method_10081(boxStructureSize);
                // The first box passes 0.9 three times, then alpha 1.0, then 0.5 three times.
                class_9974.method_62293(matrices, vertexConsumer,
                        boxOrigin.method_10263(), boxOrigin.method_10264(), boxOrigin.method_10260(),
                        end.method_10263(), end.method_10264(), end.method_10260(),
                        g, g, g, a, b, b, b
                );
            }

            // The tree region is optional; when getTreeStructure returns null, only the first box
            // is drawn.
            if (treeStep != null) {
                class_2382 treeStructureSize = treeStep.comp_3525();
                class_2338 treeOrigin = treeStep.comp_3524();
                if (treeStructureSize.method_10263() >= 1 && treeStructureSize.method_10264() >= 1 && treeStructureSize.method_10260() >= 1) {
                    float g = 0.90f;
                    float b = 0.50f;
                    float a = 1.00f;
                    class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23594());
                    class_2338 treeEnd = treeOrigin.method_10081(treeStructureSize);
                    // The tree box passes 0.5, 0.9, 0.9 on both sides of alpha 1.0, in place of
                    // the first box's 0.9 and 0.5 values, so the two outlines are drawn in
                    // different colours.
                    class_9974.method_62293(matrices, vertexConsumer,
                            treeOrigin.method_10263(), treeOrigin.method_10264(), treeOrigin.method_10260(),
                            treeEnd.method_10263(), treeEnd.method_10264(), treeEnd.method_10260(),
                            0.5f, 0.9f, 0.9f, a, 0.5f, 0.9f, 0.9f
                    );
                }
            }
        }
    }

    @Override
    public boolean method_3563() {
        return true;
    }

    @Override
    public int method_33893() {
        return 96;
    }
}
